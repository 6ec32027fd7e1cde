/*
 * Converts challenge JSON models into Challenge objects, one per input element and in the same
 * order, for the cursor-mapping framework's JSON path.
 */
package app.challenge.mapper;

import velrato.android.virtuagym.structure.domain.model.challenge.ChallengeJsonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.model.CursorMapper;

import app.ui.login.CollectionUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeMapper implements CursorMapper.CursorConverter<ChallengeJsonModel, Challenge> {
    @Override
    public List<Challenge> fromJsonModels(List<ChallengeJsonModel> jsonModels) {
        // A null list throws here before any element is read; a null element throws inside the
        // loop.
        Intrinsics.checkNotNullParameter(jsonModels, "jsonModels");
        Collection arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(jsonModels, 10));
        for (ChallengeJsonModel jsonModel : jsonModels) {
            Intrinsics.checkNotNullParameter(jsonModel, "jsonModel");
            // Only joined == 1 yields true, so 0, 2 or -1 all give false; the tenth argument is
            // always false for JSON input.
            Challenge challenge = new Challenge(jsonModel.id, jsonModel.name, jsonModel.description, jsonModel.picture, jsonModel.startDate, jsonModel.endDate, jsonModel.goalType, jsonModel.goal, jsonModel.unit, false, jsonModel.participantCount, jsonModel.buddyCount, jsonModel.clubId, jsonModel.rank, jsonModel.progress, jsonModel.status, jsonModel.creatorId, jsonModel.creatorName, jsonModel.category, jsonModel.rules, jsonModel.prize, jsonModel.joined == 1);
            arrayList.add(challenge);
        }
        // Hands back a new mutable list built from the collected results, so an empty input gives
        // an empty list.
        return CollectionsKt.toMutableList(arrayList);
    }
}
