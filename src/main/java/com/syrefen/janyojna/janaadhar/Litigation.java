package com.syrefen.janyojna.janaadhar;

import android.os.Bundle;

/**
 * Scheme screen: Palanharyojna's page screen, with its own page and title.
 */
public class Litigation extends Palanharyojna {

    public Litigation() {
        pageUrl = "https://jansoochna.rajasthan.gov.in/index.php/litigation-main";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportActionBar().setTitle(R.string.litigation);
    }
}
