package com.syrefen.janyojna.janaadhar;

import android.os.Bundle;

/**
 * Scheme screen: Palanharyojna's page screen, with its own page and title.
 */
public class Suchnakaadhikar extends Palanharyojna {

    public Suchnakaadhikar() {
        pageUrl = "https://jansoochna.rajasthan.gov.in/index.php/rti-main";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportActionBar().setTitle(R.string.suchnakaadhikar);
    }
}
