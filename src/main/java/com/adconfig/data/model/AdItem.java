package com.adconfig.data.model;

/**
 * One entry of Splace_Activity.adItems: the ad network ("admob" or "fb") and the Facebook
 * placement ids, one per place that shows a Facebook ad. Only the first entry is read.
 */
public class AdItem {
    public String adNetwork;
    public String fbInterstitialId;
    public String fbNativeBannerId;
    public String fbNativeBannerId1;
    public String fbNativeBannerId2;
    public String fbLabourNativeBannerId;
    public String fbAltNativeBannerPlacementId;
    public String pensionBannerId;
    public String rashancardBannerId;
    public String kioskNativeBannerId;
    public String nakshaNativeBannerId;
    public String fbKisanNativeBannerId;
    public String fbNativeBannerPlacementId;
}
