package com.example.dudumall.bean;

/**
 * Posted on the event bus when an address row is picked in the address list; OrderConfirmActivity
 * shows it. addressDetails is the joined province, city, region and street text.
 */
public class AddressEvent {

    private String aid;
    private boolean select;
    private String name;
    private String phone;
    private String addressDetails;

    public AddressEvent(String aid, boolean select, String name, String phone, String addressDetails) {
        this.aid = aid;
        this.select = select;
        this.name = name;
        this.phone = phone;
        this.addressDetails = addressDetails;
    }

    public String getAid() {
        return aid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddressDetails() {
        return addressDetails;
    }
}
