/*
 * Opens the FX calculator from the FX tab's toolbar and compares the converted amount with a
 * string built from the rate server's own reply. It does this after typing an amount, after
 * changing the source currency and after swapping the pair. It also checks that an empty or
 * unparsable amount shows 0.00, and that a failed rate request shows the network error toast.
 * openCalculator and pick are package-visible helpers that FxChartActivityTest reuses.
 */
package com.ralvolin.finance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.data.FxData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Locale;

import stubhost.Host;
import stubhost.StubState;

/** The FX calculator, opened from the FX section's toolbar button. */
@RunWith(RobolectricTestRunner.class)
public class FxExchangeActivityTest {
    private final Host host = new Host();

    @Before
    public void reset() {
        StubState.reset();
    }

    /** Opens the calculator as a user does: FX tab, then the toolbar's convert button. */
    static Activity openCalculator(Host host) {
        // Both settings are stored before launch so the main screen opens ready for the tab click.
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        Activity main = host.launch();
        main.findViewById(R.id.tab_menu_fx).performClick();
        host.settle();
        ((BaseActivity) main).getCustomView().findViewById(R.id.action_currency_exchange).performClick();
        host.settle();
        return host.current();
    }

    /**
     * Selects the last item whose label starts with the code and a space; the trailing space keeps
     * one code from matching a longer code that begins with it. With no match the selection stays
     * as it was.
     */
    static void pick(Spinner spinner, String code) {
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).toString().startsWith(code + " ")) spinner.setSelection(i);
    }

    /** What the calculator shows for an amount: the server's best selling rate for the pair times the amount. */
    private static String converted(String base, String target, double amount) throws IOException {
        // The rate is asked with ccy2 set to the base and ccy1 to the target, and the reply is
        // parsed as a single FxData.
        FxData rate = new Gson().fromJson(FxDetailActivityTest.fxall("action", "bestrateCustom", "ccy2", base, "ccy1", target), FxData.class);
        // The US pattern adds grouping and two decimals; for example 1000 at a rate of 7.8 formats
        // as "7,800.00".
        return String.format(Locale.US, "%,.2f", amount * Double.parseDouble(rate.getRateSell()));
    }

    @Test
    public void picksTwoCurrenciesAndConvertsTheTypedAmountAtTheServersRate() throws IOException {
        Activity calc = openCalculator(host);
        Spinner from = calc.findViewById(R.id.currency1), to = calc.findViewById(R.id.currency2);
        TextView result = calc.findViewById(R.id.to_currency_val);
        assertEquals(FxExchangeActivity.class, calc.getClass());
        assertEquals("USD - 美元", from.getSelectedItem());
        assertEquals("HKD - 港元", to.getSelectedItem());

        ((EditText) calc.findViewById(R.id.from_currency_val)).setText("1000");
        // The result is read without settling, so it must be updated as soon as the text is set.
        assertEquals(converted("USD", "HKD", 1000), result.getText().toString());

        pick(from, "EUR");
        host.settle();
        assertEquals(converted("EUR", "HKD", 1000), result.getText().toString());

        calc.findViewById(R.id.switch_currency).performClick();
        host.settle();
        // After the switch the pair is reversed, so the expected value uses HKD as base and EUR as
        // target.
        assertEquals(converted("HKD", "EUR", 1000), result.getText().toString());
    }

    @Test
    public void anEmptyOrUnreadableAmountShowsZero() {
        Activity calc = openCalculator(host);
        EditText amount = calc.findViewById(R.id.from_currency_val);
        TextView result = calc.findViewById(R.id.to_currency_val);
        amount.setText("1000");
        assertNotEquals("0.00", result.getText().toString());
        amount.setText("");
        // An empty amount shows 0.00.
        assertEquals("0.00", result.getText().toString());
        // The amount goes back to 1000 first, so the 0.00 read next must come from the "." input
        // and not from the earlier empty text.
        amount.setText("1000");
        amount.setText(".");
        assertEquals("0.00", result.getText().toString());
    }

    @Test
    public void unreachableRatesShowTheNetworkError() {
        // The fail= setting makes the fxall request fail; the calculator still opens and shows the
        // network_error toast.
        StubState.set("fail=/fxall.php");
        Activity calc = openCalculator(host);
        assertEquals(FxExchangeActivity.class, calc.getClass());
        assertEquals(calc.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
