/*
 * Converts groups into Group objects from two sources: a database cursor row read by column name,
 * and a list of group API JSON models. Both paths fill the same thirteen constructor slots in the
 * same order, so a change to Group's constructor must be made in both places.
 */
package app.group;

import android.database.Cursor;
import android.text.Html;

import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

import java.util.ArrayList;
import java.util.List;

import app.model.CursorMapper;
import app.util.CommonUtils;

public class GroupMapper implements CursorMapper.CursorConverter<GroupJsonModel, Group>, CursorMapper<Group> {


    @Override
    public Group fromCursor(Cursor cursor) {
        // getColumnIndexOrThrow fails with IllegalArgumentException if the query omitted a column,
        // and flag columns are read through CommonUtils.getCursorBoolean rather than getInt.
        return new Group(
                cursor.getInt(cursor.getColumnIndexOrThrow("group_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("name")),
                cursor.getString(cursor.getColumnIndexOrThrow("descr")),
                cursor.getString(cursor.getColumnIndexOrThrow("language")),
                CommonUtils.getCursorBoolean(cursor, "joinable"),
                CommonUtils.getCursorBoolean(cursor, "allowed_to_comment"),
                CommonUtils.getCursorBoolean(cursor, "allowed_to_post"),
                cursor.getInt(cursor.getColumnIndexOrThrow("nr_members")),
                CommonUtils.getCursorBoolean(cursor, "joined"),
                CommonUtils.getCursorBoolean(cursor, "pending_invitation"),
                cursor.getInt(cursor.getColumnIndexOrThrow("club_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("avatar")),
                cursor.getString(cursor.getColumnIndexOrThrow("header_image"))

        );
    }

    @Override
    public List<Group> fromJsonModels(List<GroupJsonModel> jsonModels) {
        // Output keeps the input order, and an empty input list gives an empty result.
        List<Group> list = new ArrayList<>();
        for (GroupJsonModel jsonModel : jsonModels) {
            Group group;

            // If Integer.valueOf throws NumberFormatException, clubId stays null, so one
            // unparsable value does not abort the whole list.
            Integer clubId = null;
            try {
                clubId = Integer.valueOf(jsonModel.l);
            }
            catch (NumberFormatException e) {
                // Do nothing, club_id = null
            }
            // The name and description go through Html.fromHtml and toString, so markup is
            // stripped and entities such as &amp; become plain characters. The allowed-to-comment
            // slot is true only when f equals 1.
            group = new Group(jsonModel.a, Html.fromHtml(jsonModel.b).toString(), Html.fromHtml(jsonModel.c).toString(),
                    jsonModel.d, jsonModel.e, jsonModel.f == 1, jsonModel.g,
                    jsonModel.h, jsonModel.m, jsonModel.i, clubId, jsonModel.k, jsonModel.j);

            list.add(group);
        }

        return list;
    }
}
