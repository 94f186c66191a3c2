/*
 * Builds a display item for one of four card kinds. The constructor maps an item type to a display
 * name and an icon resource id, and the getters read them back; no setter exists.
 */
package com.zalbedex.szjy.view.szmember.viewmodel.itemViewModel;

import com.zalbedex.szjy.R;

public class BindingCardItemViewModel {
    private String bingdingCardName;
    private int iconImageId;
    private int itemType;
    public final static int MemberCardAllShopType = 0;//全店储值卡
    public final static int MemberCardContinuteWeightType = 1;//续重抵扣储值卡
    public final static int MemberCardOldType = 2;//老会员储值卡
    public final static int MemberCardYearType = 3;//会员年费卡

    /**
     * A type outside 0 to 3 matches no branch, so new BindingCardItemViewModel(7) keeps itemType 7
     * but has a null name and icon id 0.
     */
    public BindingCardItemViewModel(int itemType) {
        this.itemType = itemType;
        if (itemType == MemberCardAllShopType) {
            bingdingCardName = "全店儲值卡";
            // Every branch sets this same drawable, so only the name tells the kinds apart.
            iconImageId = R.drawable.icon_taobao;
        } else if (itemType == MemberCardContinuteWeightType) {
            bingdingCardName = "續重抵扣儲值卡";
            iconImageId = R.drawable.icon_taobao;
        } else if (itemType == MemberCardOldType) {
            bingdingCardName = "老會員儲值卡";
            iconImageId = R.drawable.icon_taobao;
        } else if (itemType == MemberCardYearType) {
            bingdingCardName = "會員年費卡";
            iconImageId = R.drawable.icon_taobao;
        }
    }

    public String getBingdingCardName() {
        return bingdingCardName;
    }


    public int getItemType() {
        return itemType;
    }


    public int getIconImageId() {
        return iconImageId;
    }
}
