package com.facebook.biddingkit.m;

/**
 * The bid of InmobiBidder: the price that its adapter named.
 */
public class InmobiBid implements com.facebook.biddingkit.j.b_2 {
    private double price;

    public InmobiBid(InmobiBidder.Builder builder) {
        // The bidder's builder holds nothing that this bid needs.
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public double a() {
        return price;
    }
}
