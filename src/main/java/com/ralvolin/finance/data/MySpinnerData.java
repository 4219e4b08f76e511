package com.ralvolin.finance.data;

/**
 * One option of a MySpinner: the id sent to the API and the name shown.
 */
public class MySpinnerData {
    private String id;
    private String name;

    public MySpinnerData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
