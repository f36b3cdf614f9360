/*
 * Accumulates one upload batch of wristband data as parallel lists: one list of strings per
 * channel (imu, gsr, st, th, bvp, sth, battery, other), plus metadata lists, signal strengths,
 * invalid timestamps, connection times, location samples and a history flag. Callers append
 * through the add methods or replace whole lists through the public setters. elementsNo,
 * elementsDetailedNo and isEmpty inspect the same fourteen lists to tell whether anything is
 * pending. clone produces a snapshot whose lists can be changed without touching this model.
 */
package co.prinezo.feelapp.retrofit.requests;

import androidx.annotation.Keep;

import co.prinezo.feelapp.location.LocationDataInterface;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import java.util.ArrayList;

@Keep
public class FeelDataRequestModel implements Cloneable {

    /**
     * Each channel list keeps its entries in the order they were added; nothing in this class ties
     * index i of one list to index i of another.
     */
    private ArrayList<String> imu;
    private ArrayList<String> gsr;
    private ArrayList<String> st;
    private ArrayList<String> th;
    private ArrayList<String> bvp;
    private ArrayList<String> sth;
    private ArrayList<String> battery;
    private ArrayList<String> other;

    private ArrayList<String> timeStamp;
    private ArrayList<String> wristband_id;
    private ArrayList<String> firmware_version;

    private ArrayList<String> button_press;
    private ArrayList<String> flickering;
    private ArrayList<Integer> signal_strength;

    /**
     * Kept apart from timeStamp. Like signal_strength and the two bluetooth lists, it is left out
     * of the counts and out of the empty check.
     */
    private ArrayList<String> invalidTimestamps;

    /**
     * There is no add method for these lists, only a getter and a setter. Callers fill them
     * through the list the getter returns or by passing a whole list.
     */
    private ArrayList<Long> bluetooth_connected;
    private ArrayList<Long> bluetooth_disconnected;

    private ArrayList<LocationDataInterface> geolocation_data;

    /**
     * A boxed Boolean that starts as false; the setter accepts null and the getter returns it
     * unchanged.
     */
    private Boolean is_history;

    /**
     * Every list starts empty and non-null, which the size() calls in the counting methods depend
     * on.
     */
    public FeelDataRequestModel() {
        this.imu = new ArrayList<String>();
        this.gsr = new ArrayList<String>();
        this.st = new ArrayList<String>();
        this.th = new ArrayList<String>();
        this.bvp = new ArrayList<String>();
        this.sth = new ArrayList<String>();
        this.battery = new ArrayList<String>();
        this.other = new ArrayList<String>();
        this.timeStamp = new ArrayList<String>();
        this.wristband_id = new ArrayList<String>();
        this.firmware_version = new ArrayList<String>();
        this.button_press = new ArrayList<String>();
        this.flickering = new ArrayList<String>();
        this.signal_strength = new ArrayList<Integer>();
        this.invalidTimestamps = new ArrayList<String>();
        this.bluetooth_connected = new ArrayList<Long>();
        this.bluetooth_disconnected = new ArrayList<Long>();
        this.geolocation_data = new ArrayList<LocationDataInterface>();
        this.is_history = false;
    }

    /**
     * Builds a log-style summary of the sizes of the lists counted by elementsNo, for example
     * "FeelDataRequestModel={imu:2, gsr:0, ...}"; the geolocation_data entry has an extra space
     * after its colon.
     */
    public String elementsDetailedNo() {
        return "FeelDataRequestModel={" +
                "imu:" + imu.size() +
                ", gsr:" + gsr.size() +
                ", st:" + st.size() +
                ", th:" + th.size() +
                ", bvp:" + bvp.size() +
                ", sth:" + sth.size() +
                ", battery:" + battery.size() +
                ", other:" + other.size() +
                ", timeStamp:" + timeStamp.size() +
                ", wristband_id:" + wristband_id.size() +
                ", firmware_version:" + firmware_version.size() +
                ", button_press:" + button_press.size() +
                ", flickering:" + flickering.size() +
                ", geolocation_data: " + geolocation_data.size() +
                '}';
    }
    /**
     * Adds up the sizes of fourteen lists. For example, 3 imu entries, 2 gsr entries and 1
     * timestamp with all other lists empty give 6. signal_strength, invalidTimestamps and the
     * bluetooth lists are not counted.
     */
    public int elementsNo() {
        return imu.size() +
                gsr.size() +
                st.size() +
                th.size() +
                bvp.size() +
                sth.size() +
                battery.size() +
                other.size() +
                timeStamp.size() +
                wristband_id.size() +
                firmware_version.size() +
                button_press.size() +
                flickering.size() +
                geolocation_data.size();
    }
    /**
     * True only when all fourteen lists counted by elementsNo are empty, which matches
     * elementsNo() == 0. A model holding only signal strengths, invalid timestamps or connection
     * times reports empty. The method holds this instance's lock while it reads.
     */
    public synchronized boolean isEmpty() {
        return imu.size() == 0 &&
                gsr.size() == 0 &&
                st.size() == 0 &&
                th.size() == 0 &&
                bvp.size() == 0 &&
                sth.size() == 0 &&
                battery.size() == 0 &&
                other.size() == 0 &&
                timeStamp.size() == 0 &&
                wristband_id.size() == 0 &&
                firmware_version.size() == 0 &&
                button_press.size() == 0 &&
                flickering.size() == 0 &&
                geolocation_data.size() == 0;
    }

    @Override
    public FeelDataRequestModel clone() {
        try {
            super.clone();
        } catch (CloneNotSupportedException e) {
            MyFunctionUtils.printLog("feel-app_service-ble", "FeelDataRequestModel, clone() - CloneNotSupportedException: " + e.getLocalizedMessage(), true);
        }
        // The copy is a fresh instance filled through the setters, not the object from
        // super.clone(). Each list is copied into a new ArrayList, so appending to either model
        // leaves the other unchanged. The elements themselves, including the LocationDataInterface
        // objects, are shared references.
        FeelDataRequestModel feelDataRequestModelClone = new FeelDataRequestModel();

        feelDataRequestModelClone.setImu(new ArrayList<String>(this.imu));
        feelDataRequestModelClone.setGsr(new ArrayList<String>(this.gsr));
        feelDataRequestModelClone.setSt(new ArrayList<String>(this.st));
        feelDataRequestModelClone.setTh(new ArrayList<String>(this.th));
        feelDataRequestModelClone.setBvp(new ArrayList<String>(this.bvp));
        feelDataRequestModelClone.setSth(new ArrayList<String>(this.sth));
        feelDataRequestModelClone.setBattery(new ArrayList<String>(this.battery));
        feelDataRequestModelClone.setOther(new ArrayList<String>(this.other));
        feelDataRequestModelClone.setTimeStamp(new ArrayList<String>(this.timeStamp));
        feelDataRequestModelClone.setWristbandId(new ArrayList<String>(this.wristband_id));
        feelDataRequestModelClone.setFirmwareVersion(new ArrayList<String>(this.firmware_version));
        feelDataRequestModelClone.setButtonPress(new ArrayList<String>(this.button_press));
        feelDataRequestModelClone.setFlickering(new ArrayList<String>(this.flickering));
        feelDataRequestModelClone.setSignal_strength(new ArrayList<Integer>(this.signal_strength));
        feelDataRequestModelClone.setInvalidTimestamps(new ArrayList<String>(this.invalidTimestamps));
        feelDataRequestModelClone.setBluetooth_connected(new ArrayList<Long>(this.bluetooth_connected));
        feelDataRequestModelClone.setBluetooth_disconnected(new ArrayList<Long>(this.bluetooth_disconnected));
        feelDataRequestModelClone.setGeolocation_data(new ArrayList<LocationDataInterface>(this.geolocation_data));
        feelDataRequestModelClone.setIs_history(this.is_history);

        return feelDataRequestModelClone;
    }

    /**
     * These private setters are called only by clone, to install the copied lists. Outside this
     * class, these channels can only be appended to.
     */
    private void setBattery(ArrayList<String> battery) {
        this.battery = battery;
    }

    private void setButtonPress(ArrayList<String> button_press) {
        this.button_press = button_press;
    }

    private void setBvp(ArrayList<String> bvp) {
        this.bvp = bvp;
    }

    private void setFlickering(ArrayList<String> flickering) {
        this.flickering = flickering;
    }

    private void setGsr(ArrayList<String> gsr) {
        this.gsr = gsr;
    }

    private void setImu(ArrayList<String> imu) {
        this.imu = imu;
    }

    private void setInvalidTimestamps(ArrayList<String> invalidTimestamps) {
        this.invalidTimestamps = invalidTimestamps;
    }

    private void setOther(ArrayList<String> other) {
        this.other = other;
    }

    private void setSt(ArrayList<String> st) {
        this.st = st;
    }

    private void setSth(ArrayList<String> sth) {
        this.sth = sth;
    }

    private void setTh(ArrayList<String> th) {
        this.th = th;
    }

    private void setTimeStamp(ArrayList<String> timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Each add appends in call order without checking the value, so a null entry is stored and
     * counted.
     */
    public void addBattery(String battery) {
        this.battery.add(battery);
    }

    public void addButtonPress(String button_press) {
        this.button_press.add(button_press);
    }

    public void addBvp(String bvp) {
        this.bvp.add(bvp);
    }

    public void addFlickering(String flickering) {
        this.flickering.add(flickering);
    }

    public void addGeolocation_data(LocationDataInterface geolocation_data) {
        this.geolocation_data.add(geolocation_data);
    }

    public void addGsr(String gsr) {
        this.gsr.add(gsr);
    }

    public void addImu(String imu) {
        this.imu.add(imu);
    }

    public void addInvalidTimestamp(String invalidTimestamp) {
        this.invalidTimestamps.add(invalidTimestamp);
    }

    public void addOther(String other) {
        this.other.add(other);
    }

    public void addSt(String st) {
        this.st.add(st);
    }

    public void addSth(String sth) {
        this.sth.add(sth);
    }

    public void addTh(String th) {
        this.th.add(th);
    }

    public void addTimeStamp(String timeStamp) {
        this.timeStamp.add(timeStamp);
    }

    /**
     * The getters return the live list, so changes made through them show up in this model and in
     * any count that includes that list.
     */
    public ArrayList<Long> getBluetooth_connected() {
        return bluetooth_connected;
    }

    public ArrayList<Long> getBluetooth_disconnected() {
        return bluetooth_disconnected;
    }

    public ArrayList<LocationDataInterface> getGeolocation_data() {
        return geolocation_data;
    }

    public ArrayList<String> getInvalidTimestamps() {
        return invalidTimestamps;
    }

    public Boolean getIs_history() {
        return is_history;
    }

    public ArrayList<Integer> getSignal_strength() {
        return signal_strength;
    }

    /**
     * The public setters replace the list reference, so this model then shares the list with the
     * caller. Passing null for firmware_version, wristband_id or geolocation_data makes later
     * size() calls in elementsNo, elementsDetailedNo and isEmpty throw.
     */
    public void setBluetooth_connected(ArrayList<Long> bluetooth_connected) {
        this.bluetooth_connected = bluetooth_connected;
    }

    public void setBluetooth_disconnected(ArrayList<Long> bluetooth_disconnected) {
        this.bluetooth_disconnected = bluetooth_disconnected;
    }

    public void setFirmwareVersion(ArrayList<String> firmwareVersion) {
        this.firmware_version = firmwareVersion;
    }

    public void setGeolocation_data(ArrayList<LocationDataInterface> geolocation_data) {
        this.geolocation_data = geolocation_data;
    }

    public void setIs_history(Boolean is_history) {
        this.is_history = is_history;
    }

    public void setSignal_strength(ArrayList<Integer> signal_strength) {
        this.signal_strength = signal_strength;
    }

    public void setWristbandId(ArrayList<String> wristbandId) {
        this.wristband_id = wristbandId;
    }

}
