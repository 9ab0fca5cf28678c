package com.facebook.biddingkit.q;

/**
 * The bid of MintegralBidder: the price that its adapter named, held against the builder's floor.
 */
public class a_2 implements com.facebook.biddingkit.j.b_2 {
    private final MintegralBidder.Builder builder;
    private double price;

    public a_2(MintegralBidder.Builder builder) {
        this.builder = builder;
    }

    public void a(double price) {
        this.price = price;
    }

    @Override
    public double a() {
        return price;
    }

    public boolean isHigherFloorPirce() {
        return price > Double.parseDouble(builder.getFloor());
    }
}
