/*
 * A plain holder for one area option: a public integer id plus a code and a display name. The code
 * and name can be changed after construction through their setters.
 */
package com.calratec.hshc.sales.widgets.bottomdialog;

public class AreaOption {
    //id
    public int id;
    //代码
    private String code;
    //省市区/县的名称
    private String name;

    public AreaOption(int id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     *
     * @return 省市区/县 名称
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
