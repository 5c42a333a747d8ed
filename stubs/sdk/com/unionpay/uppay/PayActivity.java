/*
 * Stand-in for the UnionPay plug-in's pay screen (com.unionpay.uppay.PayActivity), which the
 * plug-in's package holds and which is not here: it answers its caller at once with "pay_result"
 * "cancel", as a user who leaves it unpaid.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The real plug-in may also answer "success" or "fail".
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
