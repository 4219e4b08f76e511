package com.ralvolin.finance.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *Container class. 
 *Data container  for holding the values of the up down and flat counts from the JSON object.
 */
public class ChartRanges {

	/**
	 * Up and down are each split into two counts, which the getters add together.
	 */
	public int down0 = 0, down2 = 0, flat = 0, up0 = 0, up2 = 0;

	public ChartRanges()
	{

	}

    /**
     * 
     * @return Total Up Stocks
     */
    public int getUp()
	{
        return up0+up2;
	}

    /**
     * 
     * @return Total Flat Stocks
     */
    public int getFlat()
	{
		return flat;
	}

    /**
     * 
     * @return Total Down Stocks
     */
    public int getDown()
	{
        return down0+down2;
	}

    /**
     * Assigned from outside. It is not derived from the counts.
     */
    public int upPosition;

    /**
     * 
     * @return Positon for Up Stocks in all Indexed stocks.
     */
    public int getUpRank() {
        return upPosition;
    }

    public int downPosition;

    /**
     * 
     * @return Position for Down Stocks in all indexed stocks.
     */
    public int getDownRank() {
        return downPosition;
    }
	
    /**
     * 
     * @return  total of Up/Flat/Down stocks. 
     */
    public double getTotal()
    {
        // Returned as a double so the divisions below are floating point. If every count is 0 the
        // divisions give NaN, and Math.round(NaN) is 0, so widths and percents come out as 0.
        return ((up0+up2)+flat+(down2+down0));
    }

    /**
     * 
     * @param maxWidth  Max value up the the final size of the view
     * @return  width in pixels for the up section.
     */
    public int getUp(int maxWidth)
	{
        // With up 30, flat 10 and down 60, the total is 100 and maxWidth 200 gives 60 px.
        double UpWidth = (this.getUp() / this.getTotal()) * maxWidth;
		return (int) Math.round(UpWidth);
	}

    /**
     * Gets the percentage of up stocks.
     * @return  number between 0 to 100.
     */
    public int getUpPercent()
    {
        // Up and down are rounded separately, so with flat included the percents may not add to
        // 100. Counts of 1, 1 and 1 give 33 each.
        return (int)Math.round(this.getUp()/this.getTotal()*100);
    }

    /**
     * Gets the percentage of down stocks.
     * @return  number between 0 to 100.
     */
    public int getDownPercent()
    {
        return (int)Math.round(this.getDown()/this.getTotal()*100);
    }
    
    /**
     * 
     * @param maxWidth Max value up the the final size of the view
     * @return  Width in pixels for the Down section.
     */
    public int getDown(int maxWidth)
	{
        double DownWidth = (this.getDown() / this.getTotal()) * maxWidth;
		return (int) Math.round(DownWidth);
	}

    /**
     * Create a Chart Ranges object from the counts in the JSON object.
     * @param jsonObject JSON Object
     */
	public ChartRanges(JSONObject jsonObject)
	{

		try
		{
			// The server may send the string "null" when there are no counts
			if (jsonObject.getString("down0").equals("null")) {
                this.down0 = 0;
                this.down2 = 0;
                this.flat = 0;
                this.up0 = 0;
                this.up2 = 0;
            } else {
                // A non-numeric count throws NumberFormatException. The catch below does not
                // handle it, so it reaches the caller.
                this.down0 = Integer.parseInt(jsonObject.getString("down0"));
                this.down2 = Integer.parseInt(jsonObject.getString("down2"));
                this.flat = Integer.parseInt(jsonObject.getString("flat"));
                this.up0 = Integer.parseInt(jsonObject.getString("up0"));
                this.up2 = Integer.parseInt(jsonObject.getString("up2"));
            }

		}
		catch (JSONException e)
		{

            // A missing key resets all counts to zero, including any already parsed.
            this.down0 = 0;
            this.down2 = 0;
            this.flat = 0;
            this.up0 = 0;
            this.up2 = 0;

			e.printStackTrace();
		}

	}

	
	
}
