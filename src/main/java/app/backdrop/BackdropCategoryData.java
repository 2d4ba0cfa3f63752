/*
 * Immutable pair of a backdrop category's id and display name, delivered in a list by the category
 * load task and read by the pager adapter to build one titled page per category.
 */
package app.backdrop;

/**
 * This bean is designed to hold the loaded backdrop category info
 */
public final class BackdropCategoryData {

    public final String categoryId;

    public final String categoryDisplayName;

    public BackdropCategoryData(String categoryId, String categoryDisplayName) {
        this.categoryId = categoryId;
        this.categoryDisplayName = categoryDisplayName;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BackdropCategoriesData{");
        sb.append("categoryId='").append(categoryId).append('\'');
        sb.append(", categoryDisplayName='").append(categoryDisplayName).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
