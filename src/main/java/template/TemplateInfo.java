/*
 * Holds template metadata. The two constructors fill different fields: one sets order and a local
 * thumbnail path, and the other sets a source URL, an author and a cover URL. Fields a constructor
 * does not set stay null, or 0 for order. Neither constructor sets layers, so it stays null until
 * assigned.
 */
package template;

import java.util.List;

/**
 * 模板基础信息
 */
public final class TemplateInfo {
  public List<LayerInfo> layers;

  public final String title;
  public final String category;
  public final String fileName;
  public String coverUrl;

  public String thumbPath;
  public String sourceUrl;
  public String author;

  public int order;

  public TemplateInfo(int order, String title, String category, String thumbPath, String fileName) {
    this.title = title;
    this.category = category;
    this.thumbPath = thumbPath;
    this.fileName = fileName;
    this.order = order;
  }

  public TemplateInfo(String title, String category, String sourceUrl, String author, String fileName, String coverUrl) {
    this.title = title;
    this.category = category;
    this.sourceUrl = sourceUrl;
    this.author = author;
    this.fileName = fileName;
    this.coverUrl = coverUrl;
  }

}
