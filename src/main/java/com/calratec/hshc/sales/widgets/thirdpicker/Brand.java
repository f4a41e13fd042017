/*
 * Holds one brand entry for the indexable list library. The brand name is the text the list
 * indexes by. The library writes a pinyin string back through setFieldPinyinIndexBy. A selected
 * flag marks the chosen row.
 */
package com.calratec.hshc.sales.widgets.thirdpicker;

import me.yokeyword.indexablerv.IndexableEntity;

public class Brand implements IndexableEntity {
    private String pinyin;
    private String brandName;
    private boolean selected = false;

    public Brand(String brandName) {
        this.brandName = brandName;
    }

    @Override
    public String getFieldIndexBy() {
        return brandName;
    }

    @Override
    public void setFieldIndexBy(String indexByField) {
        // Writes the same field as setBrandName, so renaming through either method changes the
        // index key.
        this.brandName = indexByField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
