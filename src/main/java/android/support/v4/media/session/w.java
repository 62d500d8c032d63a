/*
 * Declares seven overloads named a and one method named b. v.a(w) accepts an implementation of
 * this interface.
 */
package android.support.v4.media.session;

import android.os.Bundle;

import java.util.List;

public interface w {
    void a();

    void a(int first, int second, int third, int fourth, int fifth);

    void a(Bundle bundle);

    void a(CharSequence charSequence);

    void a(Object obj);

    void a(String str, Bundle bundle);

    void a(List list);

    void b(Object obj);
}
