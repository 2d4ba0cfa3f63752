/*
 * Keeps the labels matched by the keyword. When fewer than ten match, it tops the list up from
 * each match's related labels, resolved through the view model's labelIndex. It then posts at most
 * ten labels. The set built from the matches is handed to the filter for related labels.
 */
package app.resource;

import ads.ContainsPredicate;
import ads.FunctionMapper;
import ads.ItemFilter;

import app.editor.ActionConsumer;
import app.feedback.util.DispatchFunction;

import com.welvelix.photoeditor.main.model.data.LabelData;
import com.welvelix.photoeditor.main.ui.activity.ItemKindPredicate;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class RelatedLabelsConsumer implements Consumer {

    public final ResourceSearchViewModel viewModel;
    public final String keyword;

    public RelatedLabelsConsumer(ResourceSearchViewModel viewModel, String keyword) {
        this.viewModel = viewModel;
        this.keyword = keyword;
    }

    @Override
    public final void accept(Object obj) {
        var labels = (List<LabelData>) obj;
        var __viewModel = this.viewModel;
        var filtered = (List) labels.stream().filter(new ContainsPredicate(this.keyword, 1)).collect(Collectors.toList());
        var uniqueIds = (Set) filtered.stream().map(new DispatchFunction(13)).collect(Collectors.toSet());
        var size = filtered.size();
        // Fill up to ten labels with the related labels of the matches
        if (size < 10) {
            // Only the original matches are walked (i < size), and the limit of ten is checked
            // only between matches, so one match's relations can push the list past ten.
            for (var i = 0; i < size && filtered.size() < 10; i++) {
                // A null relation list counts as empty.
                Stream stream = ((List) Optional.ofNullable(((LabelData) filtered.get(i)).getRelationList()).orElse(Collections.emptyList())).stream();
                var index = __viewModel.labelIndex;
                Objects.requireNonNull(index);
                stream.map(new FunctionMapper(index, 1))
                        .filter(new ItemKindPredicate(2))
                        .filter(new ItemFilter(uniqueIds, 1))
                        .forEach(new ActionConsumer(filtered, 4));
            }
        }
        // If one match's relations took the list from 8 to 12, the first 10 are posted. The
        // sublist is a view backed by filtered.
        __viewModel.labels.postValue(filtered.size() > 10 ? filtered.subList(0, 10) : filtered);
    }
}
