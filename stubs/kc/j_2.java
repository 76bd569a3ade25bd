// Stand-in for the Paytm All-in-One SDK's PaytmPaymentTransactionCallback under its R8 name:
// a() UI init failed, b(error, url) web page failed to load, c() no network, d(bundle) gateway
// response, e() process error, onTransactionCancel(message).
package kc;

import android.os.Bundle;

public interface j_2 {
    void a();

    void b(String error, String url);

    void c();

    void d(Bundle response);

    void e();

    void onTransactionCancel(String message);
}
