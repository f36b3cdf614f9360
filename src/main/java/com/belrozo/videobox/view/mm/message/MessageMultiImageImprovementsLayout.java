/*
 * Lays out a message's image and video files as a grid of tiles, at most nine, in up to three
 * rows. setMessageItem filters the message's files to the kept types, picks a per-row tile count
 * from one of two tables (the choice depends on whether the screen is large), and builds one
 * ImageItem per file with its annotation, flags and scale type. It rebuilds the rows of tile views
 * only when needed, then binds items to tiles by index. onMeasure sizes rows either from the
 * single image's scaled size or as 4:3 tiles across the available width. Tile clicks are relayed
 * to an outer listener.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMZoomFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.proguard.DeviceUtils;
import us.zoom.proguard.WindowSizeUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.videomeetings.R;

public class MessageMultiImageImprovementsLayout extends ImprovementRoundLinearLayout implements MessageLinkListener {
    /**
     * Pixel size of the lone image in the one-file case, set by computeImageSize and read by
     * rebuildViews and onMeasure.
     */
    int imageWidth;
    int imageHeight;
    /**
     * Outer listener that receives the tile clicks this layout relays; while it is null, clicks
     * are dropped.
     */
    @Nullable
    MessageLinkListener clickListener;
    /**
     * Threshold in pixels: a single image narrower and shorter than this gets weighted layout
     * params instead of filling the row.
     */
    private final int minImageSize = 44;
    /**
     * Indexed by file count (0 to 9), each entry gives the tile count of rows 0, 1 and 2. Non-zero
     * counts always come first and add up to the index, so for example 7 files give rows of 2, 3
     * and 2.
     */
    private final int[][] rowLayoutsNormal = new int[][]{
            new int[]{0, 0, 0},
            new int[]{1, 0, 0},
            new int[]{2, 0, 0},
            new int[]{3, 0, 0},
            new int[]{2, 2, 0},
            new int[]{3, 2, 0},
            new int[]{3, 3, 0},
            new int[]{2, 3, 2},
            new int[]{3, 3, 2},
            new int[]{3, 3, 3}
    };
    /**
     * Used on large screens: rows are wider (up to 5 tiles) and each entry also adds up to its
     * index, so 9 files give rows of 5 and 4.
     */
    private final int[][] rowLayoutsImagesOnly = new int[][]{
            new int[]{0, 0, 0},
            new int[]{1, 0, 0},
            new int[]{2, 0, 0},
            new int[]{3, 0, 0},
            new int[]{4, 0, 0},
            new int[]{5, 0, 0},
            new int[]{3, 3, 0},
            new int[]{4, 3, 0},
            new int[]{4, 4, 0},
            new int[]{5, 4, 0}
    };
    /**
     * Width that the grid spreads over: the display width from getDisplayWidth minus 110dp. It is
     * computed once, while the view is constructed.
     */
    private final int availableWidth = getDisplayWidth() - DisplayUtils.dip2px(getContext(), 110.0f);
    private final int spacing = DisplayUtils.dip2px(getContext(), 1.0f);
    /**
     * Maps row index to tile count. Keys always run from 0 to size-1, which is what lets
     * getItemWidth and onMeasure read rows by index.
     */
    @Nullable
    private SparseIntArray rowCounts;
    @NonNull
    private final List<ImageItem> imageItems = new ArrayList<>();
    @NonNull
    List<MultiImageImprovementsView> imageViews = new ArrayList<>();

    public MessageMultiImageImprovementsLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public MessageMultiImageImprovementsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageMultiImageImprovementsLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Forwards a size to the tile at that index; an out-of-range index is ignored.
     */
    public void setItemSize(int index, int height) {
        if (imageViews.size() > index) {
            MultiImageImprovementsView v = imageViews.get(index);
            v.setItemSize(index, height);
        }
    }

    /**
     * Returns true as soon as any file has type 100, or is download-restricted while the message
     * does not allow restricted downloads. setMessageItem uses the result only to choose corner
     * rounding and the background.
     */
    private boolean hasDownloadRestriction(@NonNull MMMessageItem messageItem) {
        for (MMZoomFile file : messageItem.zoomFiles) {
            if (100 == file.getFileType() || !(messageItem.allowRestrictedDownload || !file.isRestrictionDownload())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the tiles, because bindImageViews registers this layout as each tile's click
     * handler.
     */
    @Override
    public void onFileLongClick(@NonNull MMZoomFile file) {
        if (clickListener != null) {
            clickListener.onFileLongClick(file);
        }
    }

    @Override
    public void onFileClick(@NonNull MMZoomFile file) {
        if (clickListener != null) {
            clickListener.onFileClick(file);
        }
    }

    /**
     * Data bound to one tile. scaleType defaults to center-crop. hiddenCount is non-zero only on
     * the ninth tile when files beyond nine are not shown.
     */
    public static class ImageItem {
        MMZoomFile file;

        ZMsgProtos.zImageSize imageSize;

        int annotation;
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

        int flags;

        int hiddenCount;
    }

    /**
     * Counts above nine are clamped to the table's last row, so only nine tiles are ever laid out.
     * The map is reused and cleared rather than reallocated. Zero entries are skipped, so an input
     * of 0 leaves it empty.
     */
    private void computeRowLayout(int childCount) {
        childCount = Math.min(9, childCount);
        int[] layouts = DeviceUtils.isLargeScreen(getContext()) ? rowLayoutsImagesOnly[childCount] : rowLayoutsNormal[childCount];
        if (rowCounts == null) {
            rowCounts = new SparseIntArray();
        } else {
            rowCounts.clear();
        }
        for (int i = 0; i < 3; ++i) {
            if (layouts[i] != 0) {
                rowCounts.put(i, layouts[i]);
            }
        }
    }

    /**
     * Finds the row that holds item i by adding up the row counts until the sum reaches i+1, then
     * divides the available width by that row's count. For example, with rows {3,2}, i=3 gives a
     * running sum of 3 (too small) and then 5, so the result is availableWidth/2. It returns 0
     * when no row is found.
     */
    private int getItemWidth(int i) {
        if (rowCounts != null) {
            int c = rowCounts.size();
            int rs = 0;
            for (int r = 0; r < c; ++r) {
                int count = rowCounts.get(r);
                rs += count;
                if (i + 1 <= rs) {
                    return availableWidth / rowCounts.get(r);
                }
            }
        }
        return 0;
    }

    /**
     * Discards every row and tile, then creates one horizontal row per rowCounts entry with that
     * many tiles. The tile count therefore equals the sum of the row counts, min(files, 9), which
     * bindImageViews relies on.
     */
    private void rebuildViews() {
        if (rowCounts == null) {
            return;
        }
        int rows = rowCounts.size();
        int itemSize = imageItems.size();

        removeAllViews();
        imageViews.clear();

        for (int r = 0; r < rows; ++r) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            int columns = rowCounts.get(r);
            for (int c = 0; c < columns; ++c) {
                LinearLayout.LayoutParams lp;
                MultiImageImprovementsView v = new MultiImageImprovementsView(getContext());
                imageViews.add(v);
                // With one file, the image size is computed here so that onMeasure can use
                // imageWidth and imageHeight. The tile fills the row unless the image is under
                // minImageSize in both dimensions.
                if (itemSize == 1) {
                    computeImageSize(imageItems.get(0));
                    lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    if (imageWidth < minImageSize && imageHeight < minImageSize) {
                        lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
                    }
                } else {
                    lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
                }
                // A 1dp gap goes after every tile except the last in its row.
                if (columns > 1 && c != columns - 1) {
                    lp.rightMargin = spacing;
                }
                v.setLayoutParams(lp);
                rowLayout.addView(v);
            }
            addView(rowLayout);
            // addView has just attached the row with this layout's params, so the cast is valid.
            // Every row after the first gets a 1dp top gap.
            if (r > 0) {
                LayoutParams lp = (LayoutParams) rowLayout.getLayoutParams();
                lp.topMargin = spacing;
            }
        }
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * On a tablet in landscape the window height is subtracted from its width, so a 2000x1200
     * window yields 800. Other devices use the plain display width.
     */
    private int getDisplayWidth() {
        if (DeviceUtils.isTablet(getContext())) {
            boolean isLandscape = DisplayUtils.isLandscape(getContext());
            DisplayUtils.ScreenSize screen = WindowSizeUtils.getWindowSize(getContext(), isLandscape);
            int width = screen.getWidth();
            int height = screen.getHeight();
            if (isLandscape) {
                width = width - height;
            }
            return width;
        }
        return DisplayUtils.getDisplayWidth(getContext());
    }

    public void setOnItemClickListener(@NonNull MessageLinkListener listener) {
        this.clickListener = listener;
    }

    /**
     * With no rows, nothing is measured. A first row of exactly one tile only occurs for a single
     * file, so the grid then takes the computed image size. Otherwise each row is the full
     * available width, and its height is the tile width times 3/4. For example, 900px across 3
     * tiles gives 300px tiles and a 225px row.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0 || rowCounts == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        int w = availableWidth;
        boolean singleImage = rowCounts.get(0) == 1;
        if (singleImage) {
            w = imageWidth;
        }
        int height = 0;
        for (int r = 0; r < rowCounts.size(); ++r) {
            LinearLayout row = (LinearLayout) getChildAt(r);
            if (row == null || row.getVisibility() == GONE) {
                continue;
            }
            float rowHeight;
            if (singleImage) {
                rowHeight = imageHeight;
            } else {
                rowHeight = (float) w / row.getChildCount() / (4f / 3f);
            }
            row.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) rowHeight, MeasureSpec.EXACTLY));
            height += rowHeight;
        }
        setMeasuredDimension(w, height);
    }

    /**
     * Whiteboard previews turn off lower-left rounding. Extra contents, a non-empty body or a
     * restricted file turn off upper-left rounding, and the background is chosen from these two
     * conditions.
     */
    public void setMessageItem(@NonNull MMMessageItem mmMessageItem) {
        boolean singleWhiteboardPreview = !CollectionUtils.isEmpty(mmMessageItem.extraContents);
        boolean singleLink = mmMessageItem.messageBody != null && mmMessageItem.messageBody.length() > 0;
        boolean singleFile = hasDownloadRestriction(mmMessageItem);
        boolean singleImage = !CollectionUtils.isEmpty(mmMessageItem.whiteboardPreviews);
        setRoundLowerLeftCorner(!singleImage);
        if (singleWhiteboardPreview || singleLink || singleFile) {
            setRoundUpperLeftCorner(false);
            setBackgroundResource(singleImage
                    ? R.drawable.ic_multi_image_layout_background
                    : R.drawable.ic_multi_image_layout_background_no_whiteboard_previews);
        } else {
            setRoundUpperLeftCorner(true);
            setBackgroundResource(singleImage
                    ? R.drawable.ic_multi_image_layout_only_images_background_with_whiteboard_previews
                    : R.drawable.ic_multi_image_layout_only_images_background);
        }

        HashMap<Long, Integer> annotationMap = mmMessageItem.annotationMap;
        List<MMZoomFile> messageFiles = mmMessageItem.zoomFiles;
        ZMsgProtos.FontStyle fontStyle = mmMessageItem.fontStyle;

        List<ZMsgProtos.zImageSize> imageSizes = new ArrayList<>();
        List<MMZoomFile> files = new ArrayList<>();

        // The previous count is kept so the views are rebuilt only when the number of items
        // changes.
        int previousSize = imageItems.size();
        imageItems.clear();
        for (int i = 0; i < messageFiles.size(); i++) {
            MMZoomFile file = messageFiles.get(i);
            // Restricted files are skipped unless the message allows restricted download, and only
            // file types 4, 5 and 1 are kept.
            if (!(mmMessageItem.allowRestrictedDownload || !file.isRestrictionDownload())) {
                continue;
            }
            int fileType = file.getFileType();
            if (4 == fileType
                    || 5 == fileType
                    || 1 == fileType) {
                files.add(file);
            }
        }

        // With nothing to show, the whole layout is hidden and no rows are built.
        if (files.isEmpty()) {
            this.setVisibility(GONE);
            return;
        }

        this.setVisibility(VISIBLE);

        // Collects image sizes from style items of the listed types, in order, skipping items with
        // no size.
        if (fontStyle != null) {
            int itemCount = fontStyle.getItemCount();
            for (int i = 0; i < itemCount; ++i) {
                ZMsgProtos.FontStyleItem styleItem = fontStyle.getItem(i);
                if (styleItem == null || styleItem.getImageSize() == null) {
                    continue;
                }
                long type = styleItem.getType();
                if (type == 1048576
                        || type == 8388608
                        || type == 16777216
                        || type == 537919488
                        || type == 545259520) {
                    imageSizes.add(styleItem.getImageSize());
                }
            }
        }

        computeRowLayout(files.size());
        // Sizes are matched to files by index, so they are used only when the two counts are
        // equal. Otherwise no item gets a size, and a single image falls back to 200x200.
        boolean hasSize = files.size() == imageSizes.size();

        // check if show more
        boolean showAll = DeviceUtils.isLargeScreen(getContext());

        for (int i = 0; i < files.size(); ++i) {
            MMZoomFile f = files.get(i);
            long fileId = f.getFileIndex();
            ImageItem item = new ImageItem();
            item.file = f;
            Integer annotation = annotationMap.get(f.getFileIndex());
            if (annotation != null) {
                item.annotation = annotation;
            }
            if (hasSize) {
                ZMsgProtos.zImageSize sz = imageSizes.get(i);
                item.imageSize = sz;
                int width = sz.getCx();
                int height = sz.getCy();
                int imageWidth = getItemWidth(i);
                int imageHeight = imageWidth * 3 / 4;
                // Compares the source size with the tile it lands in, whose height is the tile
                // width times 3/4. A portrait image narrower than the tile, or a landscape image
                // shorter than the tile height, is shown center-inside instead of cropped. Square
                // images keep center-crop.
                if ((width < height && width < imageWidth) || (width > height && height < imageHeight)) {
                    item.scaleType = ImageView.ScaleType.CENTER_INSIDE;
                }
            }
            item.flags = mmMessageItem.getFileFlags(fileId);
            // On smaller screens, with more than nine files, the ninth tile records how many are
            // left out. For example, 12 files give a hiddenCount of 3.
            if (i == 8 && files.size() > 9 && !showAll) {
                item.hiddenCount = files.size() - (i + 1);
            }
            imageItems.add(item);
        }

        // A single item always rebuilds, so its size-dependent params are recomputed. Otherwise
        // the existing tiles are reused when the count is unchanged.
        if (imageItems.size() == 1 || previousSize != imageItems.size()) {
            rebuildViews();
            requestLayout();
        }
        bindImageViews();
    }

    /**
     * Binds items to tiles by index. There are exactly min(files, 9) tiles, so only the first nine
     * items get a tile.
     */
    private void bindImageViews() {
        int viewSize = imageViews.size();
        for (int i = 0; i < viewSize; ++i) {
            MultiImageImprovementsView v = imageViews.get(i);
            v.setMultiImageViewBean(imageItems.get(i));
            v.setMultiImageViewClick(this);
        }
    }

    /**
     * Scales the image down by the larger of its width ratio against availableWidth and its height
     * ratio against (display width minus 94dp) times 4/3. It never scales up. For example,
     * 1600x1200 with a max width of 800 and a max height of 1000 gives s=2, so 800x600. A missing
     * size gives 200x200.
     */
    private void computeImageSize(@NonNull ImageItem item) {
        ZMsgProtos.zImageSize sz = item.imageSize;
        int maxWidth = availableWidth;
        float maxHeight = (getDisplayWidth() - DisplayUtils.dip2px(getContext(), 94.0f)) * 4f / 3f;
        if (sz == null) {
            imageHeight = 200;
            imageWidth = 200;
            return;
        }
        imageWidth = sz.getCx();
        imageHeight = sz.getCy();
        float s = Math.max(imageWidth / (float) maxWidth, imageHeight / maxHeight);
        if (s > 1) {
            imageWidth = (int) (imageWidth / s);
            imageHeight = (int) (imageHeight / s);
        }
    }

    /**
     * Asks every current tile to refresh itself, without rebinding items.
     */
    public void refreshImageViews() {
        for (MultiImageImprovementsView v : imageViews) {
            v.refresh();
        }
    }
}
