/*
 * Carries one category's badge letter, title and id between DatabaseAccess, the category list and
 * StatusListActivity. It is Serializable so a whole instance can travel in an Intent extra.
 */
package com.ralrelin.hindistatus;

import java.io.Serializable;

public class CategoryModel implements Serializable {


    String FirstChar;
    String Title;
    /**
     * Rows read from CategoryMaster carry the table's _id here. MainActivity sets -1 for favorites
     * and -2 for quotes of the day.
     */
    int CategoryId;

    public CategoryModel(String firstChar, String title, int categoryId) {
        FirstChar = firstChar;
        Title = title;
        CategoryId = categoryId;
    }

    public String getFirstChar() {
        return FirstChar;
    }

    public String getTitle() {
        return Title;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setFirstChar(String firstChar) {
        FirstChar = firstChar;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }


}
