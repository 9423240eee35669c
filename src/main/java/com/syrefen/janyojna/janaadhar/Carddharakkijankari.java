package com.syrefen.janyojna.janaadhar;

import android.os.Bundle;

/**
 * Scheme screen: Palanharyojna's page screen, with its own page and title.
 */
public class Carddharakkijankari extends Palanharyojna {

    public Carddharakkijankari() {
        pageUrl = "https://jansoochna.rajasthan.gov.in/index.php/jan-aadhaar-main";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportActionBar().setTitle(R.string.residentdata);
    }
}
