package com.syrefen.janyojna.janaadhar;

import android.os.Bundle;

/**
 * Scheme screen: Palanharyojna's page screen, with its own page and title.
 */
public class ForestRightAct extends Palanharyojna {

    public ForestRightAct() {
        pageUrl = "https://jansoochna.rajasthan.gov.in/index.php/forest-rights-main";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportActionBar().setTitle(R.string.forestright);
    }
}
