/*
 * Holds the immutable title, content and image URL for one upgrade entry, with a debug toString.
 */
package app.model;

import androidx.annotation.NonNull;

public final class UpgradeInfo {
    public final String title;
    public final String content;
    public final String imageUrl;
    public UpgradeInfo(String title, String content, String imageUrl){
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    @NonNull
    @Override
    public String toString() {
        // Wrapped in newlines; UpgradeItem.toString embeds this text inside its own string.
        return  "\nUpgradeInfoBean{" +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                "}\n";
    }
}
