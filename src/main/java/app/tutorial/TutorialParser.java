/*
 * Turns the tutorial JSON text into a list of TutorialItem objects, one for each entry of
 * data.tutorial_items. Each entry's contents array is scanned part by part. Text, video and image
 * parts fill the three instance fields, which are then passed to a new TutorialItem. The fields
 * live on the parser, and text is never cleared, so an entry with no text part takes the text of
 * the entry before it.
 */
package app.tutorial;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.TutorialItem;

public final class TutorialParser {

    public String text;

    public String videoPreviewImage;

    public String mediaUrl;

    public final ArrayList parseTutorials(String bodyString) {
        final ArrayList result = new ArrayList();
        try {
            JSONObject bodyRoot = new JSONObject(bodyString);
            JSONObject data = bodyRoot.getJSONObject("data");
            JSONArray tutorialItems = data.getJSONArray("tutorial_items");

            for (int i = 0, length = tutorialItems.length(); i < length; i++) {
                JSONObject tutorialItem = tutorialItems.getJSONObject(i);
                JSONArray contents = tutorialItem.getJSONArray("contents");
                ArrayList contentTypeList = new ArrayList();

                for (int ci = 0, contentLength = contents.length(); ci < contentLength; ci++) {
                    final JSONObject contentJSONObject = contents.getJSONObject(ci);

                    // Every content type is recorded, even an unknown one, so the checks below can
                    // ask which kinds this entry has seen so far.
                    final String contentType = contentJSONObject.getString("content_type");
                    contentTypeList.add(contentType);

                    int typeCondition = -1;
                    // A hash match is confirmed with equals. An unrecognised type keeps
                    // typeCondition at -1, and the next switch ignores it.
                    switch (contentType.hashCode()) {
                        case 100313435: {
                            if (contentType.equals("image")) {
                                typeCondition = 2;
                            }
                            break;
                        }
                        case 112202875: {
                            if (contentType.equals("video")) {
                                typeCondition = 1;
                            }
                            break;
                        }
                        case 3556653: {
                            if (contentType.equals("text")) {
                                typeCondition = 0;
                            }
                            break;
                        }
                    }

                    switch (typeCondition) {
                        case 0: {
                            text = contentJSONObject.getString("content");
                            break;
                        }
                        case 1: {
                            videoPreviewImage = contentJSONObject.getString("video_preview_image");
                            mediaUrl = contentJSONObject.getString("media_file_url");
                            break;
                        }
                        case 2: {
                            // The image becomes the item's picture unless a video part gave its
                            // preview. The key is required, so an image part without
                            // media_file_url throws and ends parsing.
                            String imageUrl = contentJSONObject.getString("media_file_url");
                            // The list holds only the parts seen so far, yet the video preview
                            // wins in either order. An image before the video is overwritten by
                            // it, and an image after the video is skipped.
                            if (!contentTypeList.contains("video")) {
                                videoPreviewImage = imageUrl;
                            }
                            break;
                        }
                    }
                }

                // Items without a video part carry no video data
                if (!contentTypeList.contains("video")) {
                    // Example: an entry with only an image part keeps that image as its preview
                    // and gets a null media URL. An entry with only text gets both set to null.
                    if (!contentTypeList.contains("image")) {
                        videoPreviewImage = null;
                    }
                    mediaUrl = null;
                }

                final TutorialItem resultItem = new TutorialItem(text, videoPreviewImage, mediaUrl);
                result.add(resultItem);
            }
        } catch (JSONException e) {
            // On malformed JSON or a missing required key, the entries built before the error are
            // still returned. If parsing fails at the root, the list is empty.
            e.printStackTrace();
        }
        return result;
    }
}
