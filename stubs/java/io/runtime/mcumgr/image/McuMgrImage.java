// Stand-in for mcumgr's io.runtime.mcumgr.image.McuMgrImage: recognises an MCUboot image by its header magic.
package io.runtime.mcumgr.image;

import io.runtime.mcumgr.exception.McuMgrException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class McuMgrImage {

    /** MCUboot image header magic, stored little-endian in the first four bytes. */
    private static final int IMAGE_MAGIC = 0x96f3b83d;
    private static final int HEADER_SIZE = 32;

    /**
     * Returns the SHA-256 of the image; throws when the bytes are not an MCUboot image.
     */
    public static byte[] getHash(byte[] data) throws McuMgrException {
        if (data == null || data.length < HEADER_SIZE) {
            throw new McuMgrException("Too short for an image header");
        }
        int magic = (data[0] & 0xFF) | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 24;
        if (magic != IMAGE_MAGIC) {
            throw new McuMgrException("Not an MCUboot image");
        }
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new McuMgrException(e.getMessage());
        }
    }
}
