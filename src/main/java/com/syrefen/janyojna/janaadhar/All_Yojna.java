package com.syrefen.janyojna.janaadhar;

import android.os.Bundle;

/**
 * Scheme screen: Palanharyojna's page screen, with its own page and title.
 */
public class All_Yojna extends Palanharyojna {

    public All_Yojna() {
        pageUrl = "https://jansoochna.rajasthan.gov.in/";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportActionBar().setTitle(R.string.allyojna);
    }
}
