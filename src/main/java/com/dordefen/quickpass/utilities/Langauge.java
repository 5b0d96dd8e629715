/*
 * Switches the app language when the requested code differs from the stored one, with English as
 * the default when none is stored. It saves the code, makes it the default locale, applies it to
 * the Activity's resources, recreates the Activity, and sends a local notiLanguage broadcast so
 * other components can refresh. A code equal to the stored one does nothing.
 */
package com.dordefen.quickpass.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dordefen.quickpass.R;

import java.util.Locale;

public class Langauge{

    public void setLanguage(Activity context, String code){
        String setLanguageKey = context.getSharedPreferences(context.getString(R.string.keyLanguage), Context.MODE_PRIVATE).getString(context.getString(R.string.keyLanguage),context.getString(R.string.en));

        if(!setLanguageKey.equals(code)){
            SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.keyLanguage), Context.MODE_PRIVATE).edit();
            editor.putString(context.getString(R.string.keyLanguage), code);
            // commit writes synchronously, so the recreated Activity and the date helpers that
            // read this preference see the new code.
            editor.commit();
            Locale locale = new Locale(code);
            Locale.setDefault(locale);
            Configuration configLanguage = new Configuration();
            configLanguage.locale = locale;
            context.getResources().updateConfiguration(configLanguage,
                    context.getResources().getDisplayMetrics());

            // Recreating rebuilds the views with the updated configuration. The broadcast reaches
            // only local receivers in this process.
            context.recreate();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(context.getString(R.string.notiLanguage)));

        }
    }
}
