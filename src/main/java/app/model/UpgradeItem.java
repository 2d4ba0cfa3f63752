/*
 * Pairs an id and a display count with the UpgradeInfo that supplies the texts.
 */
package app.model;

import androidx.annotation.NonNull;

/**
 * 升级项
 */
public final class UpgradeItem {
    public final String id; // item 项顺序
    public final int count;  // 显示个数
    public final UpgradeInfo info;

    public UpgradeItem(String id, int count, @NonNull UpgradeInfo info){
        this.id = id;
        this.count = count;
        this.info = info;
    }

    @NonNull
    @Override
    public String toString() {
        // info must be non-null here, because its toString is called directly.
        return  "\nUpgradeBean{" +", id='" + id + '\'' +
                ", count='" + count + '\'' +
                ", UpgradeInfoBean='" + info.toString() + '\'' +
                "}\n";
    }
}
