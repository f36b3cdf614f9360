/*
 * Lists the Bluetooth devices found during a scan and lets the user pick one. addDevice appends
 * rows, and clearDevices empties the list and the selection. The adapter-level selectedPosition
 * decides which row's check icon is tinted with the accent colour. A click on a row that has both
 * a name and an address records it as selected and tells the listener, then all rows are redrawn
 * so only that row stays highlighted.
 */
package co.prinezo.feelapp.ui_components.ble_connection.scan;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.ble_connection.scan.interfaces.DeviceIsSelectedInterface;

import java.util.ArrayList;

public class ScanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<BluetoothDevice> devices;
    public Context context;
    public DeviceIsSelectedInterface listener;
    /**
     * Adapter position of the chosen device; -1 means nothing is selected. Each view holder reads
     * it when binding.
     */
    public int selectedPosition;

    public ScanAdapter(Context context, ArrayList<BluetoothDevice> devices,
                       DeviceIsSelectedInterface listener) {
        this.context = context;
        this.devices = devices;
        this.listener = listener;
        this.selectedPosition = -1;
    }

    public void clearDevices() {
        // Swaps in a fresh list, so the list passed to the constructor is no longer used
        // afterwards.
        devices = new ArrayList<>();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void addDevice(BluetoothDevice device) {
        // There is no duplicate check, so a device added twice appears as two rows.
        devices.add(device);
        notifyItemInserted(devices.size() - 1);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates DeviceViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DeviceViewHolder) holder).bind(devices.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device_selection, parent, false);
        return new DeviceViewHolder(view);
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, addressView;
        public ImageView checkButton;
        public CardView container;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_device_selection_container);
            nameView = itemView.findViewById(R.id.item_device_selection_name);
            addressView = itemView.findViewById(R.id.item_device_selection_address);
            checkButton = itemView.findViewById(R.id.item_device_selection_check_btn);
        }

        public void bind(BluetoothDevice bluetoothDevice, int pos) {
            String name = bluetoothDevice.getName();
            String address = bluetoothDevice.getAddress();

            // Either flag being false later removes the row's click listener, so unnamed or
            // address-less devices cannot be chosen.
            boolean nameAvailable = true;
            if (name == null || name.equals("")) {
                nameView.setText(context.getString(R.string.ble_unknown_device));
                nameAvailable = false;
            }
            else {
                nameView.setText(name);
            }

            boolean addressAvailable = true;
            if (address == null || address.equals("")) {
                // An unknown address shows the same "unknown device" string used for a missing
                // name.
                addressView.setText(context.getString(R.string.ble_unknown_device));
                addressAvailable = false;
            }
            else {
                addressView.setText(address);
            }


            // The tag mirrors the tint so onItemClick can tell from the view itself whether this
            // row is already selected.
            if (selectedPosition == pos) {
                ImageViewCompat.setImageTintList(checkButton,
                        ColorStateList.valueOf(ContextCompat.getColor(context,
                                R.color.colorAccent)));
                checkButton.setTag("CONNECTED");
            }
            else {
                ImageViewCompat.setImageTintList(checkButton,
                        ColorStateList.valueOf(ContextCompat.getColor(context,
                                android.R.color.darker_gray)));
                checkButton.setTag("DISCONNECTED");
            }

            // Only devices with both a name and an address can be selected
            if (nameAvailable && addressAvailable) {
                container.setOnClickListener((v) -> {
                    onItemClick(bluetoothDevice, v);
                });
            }
            else {
                // Rows are recycled, so a listener left over from an earlier selectable device
                // must be cleared here.
                container.setOnClickListener(null);
            }
        }

        private void onItemClick(BluetoothDevice device, View v) {
            // Clicking the already selected row finds "CONNECTED", so the listener is not called
            // again and the selection stays; a selection can only be moved, never removed.
            if (checkButton.getTag().equals("DISCONNECTED")) {
                checkButton.setTag("CONNECTED");
                ImageViewCompat.setImageTintList(checkButton,
                        ColorStateList.valueOf(ContextCompat.getColor(context,
                                R.color.colorAccent)));
                // The current adapter position is used rather than the bound pos, so the value
                // stays right if rows shift before the click.
                selectedPosition = getAdapterPosition();
                if (listener != null) {
                    listener.OnDeviceSelected(device);
                }
            }
            // The full rebind removes the highlight from the previous choice. If row 0 was
            // selected and row 2 is clicked, selectedPosition becomes 2 and row 0 is redrawn gray.
            notifyDataSetChanged();
        }
    }

}
