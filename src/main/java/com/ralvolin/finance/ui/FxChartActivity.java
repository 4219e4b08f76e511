/*
 * Shows a full-screen landscape chart of one currency pair in a web view. Its address is built
 * from the pair codes, the chosen range and type, and the chart height in dp. start passes the
 * pair in the intent, and onCreate picks the landscape side from orientationType, which
 * canOpenChart sets from a sensor angle. initData fills the header, wires the range and type
 * buttons, and starts a sensor listener that closes the screen when the device turns back to
 * portrait. The first chart loads once layout reports a height; each button press reloads the
 * chart and refreshes the update time.
 */
package com.ralvolin.finance.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvolin.finance.Config;
import com.ralvolin.finance.data.FxData;
import com.ralvolin.finance.util.DateHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.ScreenHelper;
import com.ralvolin.finance.util.StringHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.CustomWebView;
import com.obmemex.finance.R;

public class FxChartActivity extends Activity
{

	private static final String		TAG					= "FxChartActivity";
	private static final String		EXTRA_FX_CHART_TITLE	= "EXTRA_FX_CHART_TITLE";
	private static final String		EXTRA_FX_CHART_DATA	= "EXTRA_FX_CHART_DATA";
	private FxData						mData;
	private String						mTitle;

	private String						mChartType			= "line";							// line, candlestick or ohlc
	private String						mChartRange			= "30";							// days: 30, 90, 180 or 360
	private CustomWebView				mChart;
	private TextView					mLastUpdated;
	/**
	 * Height sent with the chart request. It is 0 until the first layout pass, then converted from
	 * pixels to dp.
	 */
	private int							chartHeight			= 0;

	/**
	 * Static so that canOpenChart, which runs with no instance, can tell onCreate which landscape
	 * side to lock.
	 */
	public static String				orientationType		= "portrait";
	/**
	 * While set, canOpenChart returns false for non-portrait readings, and the first portrait
	 * reading clears it.
	 */
	public static boolean				disableFirstOrientationEntrance;
	/**
	 * While set, the sensor listener ignores portrait readings until the device has turned away
	 * from portrait once.
	 */
	public static boolean				disableFirstOrientationChart;
	private OrientationEventListener	mOrientationEventListener;


	public static void start( Context context, FxData data )
	{
		start( context, null, data );
	}

	public static void start( Context context, String title, FxData data )
	{
		// Set on each launch, so the new screen does not close on its first portrait reading.
		disableFirstOrientationChart = true;
		Bundle bundle = new Bundle();
		bundle.putString( EXTRA_FX_CHART_TITLE, title );
		bundle.putParcelable( EXTRA_FX_CHART_DATA, data );
		Intent intent = new Intent( context, FxChartActivity.class );
		intent.putExtras( bundle );
		// Needed for the launch to work when context is not an activity.
		intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		context.startActivity( intent );
	}

	public static boolean canOpenChart( int orientation )
	{
		// Angles are in degrees. For example, 90 gives reverselandscape and 270 gives landscape;
		// 0, 180 and 200 all give portrait because they fall outside both 20-degree bands.
		if ( orientation >= 70 && orientation <= 110 )
			orientationType = "reverselandscape";
		else if ( orientation >= 250 && orientation <= 290 )
			orientationType = "landscape";
		else
			orientationType = "portrait";

		// portrait
		if ( disableFirstOrientationEntrance && orientationType.equals( "portrait" ) )
			disableFirstOrientationEntrance = false;
		else if ( !disableFirstOrientationEntrance && !orientationType.equals( "portrait" ) )
			return true;

		// True only for a landscape reading while the entrance flag is clear. For example, 270
		// returns true with the flag clear and false with it set.
		return false;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_fx_chart );

		Bundle bundle = getIntent().getExtras();
		mTitle = bundle.getString( EXTRA_FX_CHART_TITLE );
		mData = bundle.getParcelable( EXTRA_FX_CHART_DATA );
		// With no pair data, initData is never called, so no listeners are wired and no chart
		// loads.
		if ( mData == null )
			return;

		// Any value other than reverselandscape, including portrait, locks the screen to normal
		// landscape.
		if ( orientationType.equals( "reverselandscape" ) )
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE );
		else
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );

		ScreenHelper.hideSystemUi( this );
		Tools.getInstance().setBackFromActivity( true );
		initData();
	}

	@Override
	public void onStart()
	{
		super.onStart();

		TextView title = (TextView) findViewById( R.id.title );
		// Reports the screen under the title text, which initData set during onCreate.
		if ( title != null )
			TrackerHelper.sendView( "FX", (String) title.getText(), 8 );
	}

	@Override
	public void onBackPressed()
	{
		finish();
	}

	@Override
	protected void onDestroy()
	{
		// The sensor listener is turned off here so it stops getting readings once the screen is
		// gone.
		if ( mOrientationEventListener != null )
		{
			mOrientationEventListener.disable();
			mOrientationEventListener = null;
		}
		super.onDestroy();
	}

	private void initData()
	{
		StringHelper.getInstance().setSup( (TextView) findViewById( R.id.remark ), "*" );

		ViewGroup btn = (ViewGroup) findViewById( R.id.back_btn );
		btn.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view )
			{
				finish();
			}
		} );

		TextView title = (TextView) findViewById( R.id.title );
		if ( mTitle != null )
			title.setText( mTitle );
		else
			title.setText( mData.getFromName() + "/" + mData.getToName() );

		mChart = (CustomWebView) findViewById( R.id.chart );

		RadioButton btnRange30 = (RadioButton) findViewById( R.id.range_30 );
		btnRange30.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view )
			{
				TrackerHelper.sendEvent( "ui_action", "button_press", "fx_detail_chart_1m" );

				mChartRange = "30";
				loadChart();
			}
		} );
		RadioButton btnRange90 = (RadioButton) findViewById( R.id.range_90 );
		btnRange90.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view )
			{
				TrackerHelper.sendEvent( "ui_action", "button_press", "fx_detail_chart_3m" );

				mChartRange = "90";
				loadChart();
			}
		} );
		RadioButton btnRange180 = (RadioButton) findViewById( R.id.range_180 );
		btnRange180.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view )
			{
				TrackerHelper.sendEvent( "ui_action", "button_press", "fx_detail_chart_6m" );

				mChartRange = "180";
				loadChart();
			}
		} );
		RadioButton btnRange360 = (RadioButton) findViewById( R.id.range_360 );
		btnRange360.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view )
			{
				TrackerHelper.sendEvent( "ui_action", "button_press", "fx_detail_chart_1y" );

				mChartRange = "360";
				loadChart();
			}
		} );

		RadioButton btnType1 = (RadioButton) findViewById( R.id.type_1 );
		btnType1.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view )
			{
				TrackerHelper.sendEvent( "ui_action", "button_press", "fx_detail_chart_line" );

				mChartType = "line";
				loadChart();
			}
		} );
		RadioButton btnType2 = (RadioButton) findViewById( R.id.type_2 );
		btnType2.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view )
			{
				TrackerHelper.sendEvent( "ui_action", "button_press", "fx_detail_chart_candlestick" );

				mChartType = "candlestick";
				loadChart();
			}
		} );
		RadioButton btnType3 = (RadioButton) findViewById( R.id.type_3 );
		btnType3.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view )
			{
				TrackerHelper.sendEvent( "ui_action", "button_press", "fx_detail_chart_ohlc" );

				mChartType = "ohlc";
				loadChart();
			}
		} );

		// Registers the layout callback that does the first chart load, so no chart is requested
		// before a height is known.
		getChartHeight();

		mOrientationEventListener = new OrientationEventListener( this, SensorManager.SENSOR_DELAY_UI ) {
			// 45 to 315 counts as away from portrait, and 340 to 360 or 0 to 20 counts as
			// portrait. A reading such as 330, or -1 when the device lies flat, does neither. With
			// the flag set, 300 clears it, and a later 10 then disables the listener and finishes.
			@Override
			public void onOrientationChanged( int orientation )
			{
				// the first turn away from portrait after opening is ignored
				if ( disableFirstOrientationChart && orientation <= 315 && orientation >= 45 )
					disableFirstOrientationChart = false;
				else if ( ( orientation >= 340 && orientation <= 360 || orientation >= 0 && orientation <= 20 )
				        && !disableFirstOrientationChart && mOrientationEventListener != null )
				{
					// back to portrait closes the chart
					mOrientationEventListener.disable();
					finish();
				}

			}
		};

		// On a device that cannot detect orientation the listener stays off, so only the back
		// controls close the screen.
		if ( mOrientationEventListener.canDetectOrientation() )
			mOrientationEventListener.enable();

		TextView best_rate = (TextView) findViewById( R.id.best_rate );
		TextView change = (TextView) findViewById( R.id.change );
		int color;
		// Status 1 is coloured as a rise, 0 as unchanged grey, and any other value as a drop.
		if ( mData.getStatus() == 1 )
			color = Tools.getInstance().getColor( R.color.stock_rise );
		else if ( mData.getStatus() == 0 )
			color = Tools.getInstance().getColor( R.color.bg_color_gray );
		else
			color = Tools.getInstance().getColor( R.color.stock_drop );
		best_rate.setText( mData.getMidFormatted() );
		change.setText( mData.getChangeValFormatted() + " " + mData.getChangePctFormatted( false ) );
		best_rate.setTextColor( color );
		change.setTextColor( color );
	}

	private void getChartHeight()
	{
		if ( mChart == null )
			return;

		mChart.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout()
			{
				// Runs on each layout pass until it sees a non-zero height, then removes itself,
				// so this path loads the chart only once.
				chartHeight = mChart.getHeight();
				if ( chartHeight > 0 )
				{
					// Releases before Jelly Bean offer only the older removeGlobalOnLayoutListener
					// name.
					if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN )
						mChart.getViewTreeObserver().removeGlobalOnLayoutListener( this );
					else
						mChart.getViewTreeObserver().removeOnGlobalLayoutListener( this );
					try
					{
						// Pixels divided by density give dp. For example, 900 px at density 3.0
						// gives 300.
						chartHeight = (int) ( chartHeight / getResources().getDisplayMetrics().density );
					}
					catch ( Exception e )
					{
						// If the conversion fails, the height stays in raw pixels and the chart
						// still loads.
						Log.e( TAG, "onGlobalLayout: " + e.getMessage() );
					}

					loadChart();
				}
			}
		} );
	}

	private void loadChart()
	{
		if ( mData == null )
			return;
			
		RequestParams params = new RequestParams();
		// The from code goes in ccy2 and the to code in ccy1.
		params.put( "ccy2", mData.getFromCode() );
		params.put( "ccy1", mData.getToCode() );
		params.put( "range", mChartRange );
		params.put( "chartType", mChartType );
		params.put( "h", Integer.toString( chartHeight ) );

		// If the built address is null or empty, nothing loads and the update time is left
		// unchanged.
		String url = Config.getFinanceAPIPath( Config.API_FxChartV2, params );

		if ( url != null && !url.equals( "" ) )
		{
			mChart.setWebViewContent( url );
			updateTime();
		}
	}

	private void updateTime()
	{
		// The view is looked up on first use and then reused.
		if ( mLastUpdated == null )
			mLastUpdated = (TextView) findViewById( R.id.last_updated );
		String rep = Tools.getInstance().getString( R.string.fx_last_updated );
		String time = DateHelper.getInstance().getCurrentTime( false, 0L );
		mLastUpdated.setText( String.format( rep, time ) );
	}
}
