package com.facebook.biddingkit.q;

/**
 * The bid of MintegralBidder: the price that its adapter named, held against the builder's floor.
 */
public class MintegralBid implements com.facebook.biddingkit.j.b_2 {
    private final MintegralBidder.Builder builder;
    private double price;

    public MintegralBid(MintegralBidder.Builder builder) {
        this.builder = builder;
    }

    public void setPrice(double price) {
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
