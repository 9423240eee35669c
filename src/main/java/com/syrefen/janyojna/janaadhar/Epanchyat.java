package com.syrefen.janyojna.janaadhar;

import android.os.Bundle;

/**
 * Scheme screen: Palanharyojna's page screen, with its own page and title.
 */
public class Epanchyat extends Palanharyojna {

    public Epanchyat() {
        pageUrl = "https://jansoochna.rajasthan.gov.in/index.php/e-panchayat-main";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportActionBar().setTitle(R.string.epanchyat);
    }
}
