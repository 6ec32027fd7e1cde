/*
 * Turns achievement definitions from two sources into AchievementDefinition objects. fromCursor
 * reads the cursor's current row by column name, and fromJsonModels maps a list of API JSON models
 * to a list of definitions. Both paths go through the model constructor, so a null unlock event
 * becomes an empty string either way. The columns read match those that
 * WriteAchievementDefinitionOperation writes, and AchievementStatusCursorMapper reuses fromCursor
 * on rows that also carry instance columns.
 */
package app.achievements.definitions.model;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.model.CursorMapper;
import app.achievements.definitions.db.AchievementDefinitionTable;
import app.util.CommonUtils;
import velrato.android.features.achievements.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel;

public class AchievementDefinitionConverter implements CursorMapper.CursorConverter, CursorMapper {

    @Override
    public AchievementDefinition fromCursor(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
        // cursor's projection, so every definition column must be selected, including in joined
        // queries.
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(
                AchievementDefinitionTable.Companion.getIdColumn()
        ));

        String key = cursor.getString(cursor.getColumnIndexOrThrow(
                AchievementDefinitionTable.Companion.getKeyColumn()
        ));

        String title = cursor.getString(cursor.getColumnIndexOrThrow(
                AchievementDefinitionTable.Companion.getTitleColumn()
        ));

        String description = cursor.getString(cursor.getColumnIndexOrThrow(
                AchievementDefinitionTable.Companion.getDescriptionColumn()
        ));

        // The hidden column holds the 1 or 0 written by WriteAchievementDefinitionOperation, so it
        // is read through a helper instead of being read as a plain integer.
        boolean hidden = CommonUtils.getCursorBoolean(cursor, AchievementDefinitionTable.Companion.getHiddenColumn());

        int points = cursor.getInt(cursor.getColumnIndexOrThrow(
                AchievementDefinitionTable.Companion.getPointsColumn()
        ));

        String category = cursor.getString(cursor.getColumnIndexOrThrow(
                AchievementDefinitionTable.Companion.getCategoryColumn()
        ));

        String unlockEvent = cursor.getString(cursor.getColumnIndexOrThrow(
                AchievementDefinitionTable.Companion.getUnlockEventColumn()
        ));

        String imageUrl = cursor.getString(cursor.getColumnIndexOrThrow(
                AchievementDefinitionTable.Companion.getImageUrlColumn()
        ));

        return new AchievementDefinition(id, key, title, description, hidden, points, category, unlockEvent, imageUrl);
    }

    @Override
    public List fromJsonModels(List achievementDefinitionJsonModels) {
        List<AchievementDefinition> definitionList = new ArrayList<>();

        for (int i = 0; i < achievementDefinitionJsonModels.size(); i++) {
            AchievementDefinitionJsonModel jsonModel = (AchievementDefinitionJsonModel) achievementDefinitionJsonModels.get(i);
            AchievementDefinition definition = new AchievementDefinition(
                    Long.parseLong(jsonModel.id),
                    jsonModel.key,
                    jsonModel.title,
                    jsonModel.description,
                    jsonModel.hidden == 1,
                    jsonModel.points,
                    jsonModel.category,
                    jsonModel.unlockEvent,
                    jsonModel.imageUrl
            );
            definitionList.add(definition);
        }

        return definitionList;
    }
}
