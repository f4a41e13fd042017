/*
 * A simple holder for one colour option: a public integer id, a colour name and a code, both of
 * which can be changed through setters.
 */
package com.calratec.hshc.sales.widgets.bottomdialog;

/**
 * describe:  选择颜色的选项
 */

public class ColorOption {
    //ID
    public int id;
    //名称
    private String color;
    //代码
    private String code;

    /**
     * The colour name comes before the code, the reverse of AreaOption's order.
     */
    public ColorOption(int id, String color, String code) {
        this.id = id;
        this.color = color;
        this.code = code;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
