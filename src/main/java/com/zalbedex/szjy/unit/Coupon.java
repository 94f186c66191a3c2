package com.zalbedex.szjy.unit;

/**
 * A coupon. status gives its state: 0 not yet received, 1 received and unused, 2 used,
 * 3 expired; canUse is set by the checkout screens and is not read from the server.
 */
public class Coupon extends Base {

    public enum StatusType {
        StatusTypeUnExpireAndUnReceive,
        StatusTypeUnExpireAndReceiveAndUnUsed,
        StatusTypeUsed,
        StatusTypeExpire
    }

    private String id;
    private String event_name;
    private String expired_at;
    private String not_use_tip;
    private int discount;
    private int limit;
    private int unlimited;
    private int status;
    private boolean canUse = true;

    /**
     * The state for status, or null for an unknown status.
     */
    public StatusType statusType() {
        switch (status) {
            case 0:
                return StatusType.StatusTypeUnExpireAndUnReceive;
            case 1:
                return StatusType.StatusTypeUnExpireAndReceiveAndUnUsed;
            case 2:
                return StatusType.StatusTypeUsed;
            case 3:
                return StatusType.StatusTypeExpire;
            default:
                return null;
        }
    }

    public String getId() {
        return id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public String getNot_use_tip() {
        return not_use_tip;
    }

    public int getDiscount() {
        return discount;
    }

    public int getLimit() {
        return limit;
    }

    public int getUnlimited() {
        return unlimited;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }
}
