package co.ronash.pushe.a.a;

import android.content.Context;
import android.content.Intent;

import co.ronash.pushe.Constants;

public class r extends co.ronash.pushe.a.a_2 {
    String a;
    String b;
    @Override
    public co.ronash.pushe.a.c_2 a() {
        return co.ronash.pushe.a.c_2.USER_ACTIVITY;
    }

    @Override
    public void a(Context context) {
        try {
            Intent activityIntent = new Intent(context, Class.forName(context.getPackageName() + "" + a));
            activityIntent.putExtra(Constants.a(""), b);
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activityIntent);
        } catch (Exception e) {
            co.ronash.pushe.internal.log.g.c("Failed to start user activity", new co.ronash.pushe.internal.log.d_2("error", e.getMessage(),
                    "activity name", a
            ));
        }

    }

    @Override
    public co.ronash.pushe.i.m b() {
        co.ronash.pushe.i.m data = super.b();
        data.b(Constants.a(""), a);
        data.b(Constants.a(""), b);
        return data;

    }
}
