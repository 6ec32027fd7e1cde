/*
 * Converts API credit models into ClubMemberCredit values. Any model whose construction throws is
 * logged and dropped, so one bad entry does not fail the whole list.
 */
package k.a.d.d.b.clubmembercredit;

import velrato.android.common.structure.domain.api.clubmembercredit.jsonmodel.ClubMemberCreditJsonModel;

import java.util.ArrayList;
import java.util.List;

import app.model.CursorMapper;
import app.util.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ClubMemberCreditMapper implements CursorMapper.CursorConverter<ClubMemberCreditJsonModel, ClubMemberCredit> {
    @Override
    public List<ClubMemberCredit> fromJsonModels(List<ClubMemberCreditJsonModel> list) {
        Intrinsics.checkNotNullParameter(list, "jsonModels");
        ArrayList<ClubMemberCredit> list2 = new ArrayList<>();
        for (ClubMemberCreditJsonModel clubMemberCreditJsonModel : list) {
            // This check is outside the try, so a null element in the list still throws out of the
            // method.
            Intrinsics.checkNotNullParameter(clubMemberCreditJsonModel, "jsonModel");
            ClubMemberCredit clubMemberCredit = null;
            try {
                clubMemberCredit = new ClubMemberCredit(clubMemberCreditJsonModel.clubId, clubMemberCreditJsonModel.memberId, clubMemberCreditJsonModel.serviceType, clubMemberCreditJsonModel.serviceName, clubMemberCreditJsonModel.creditAmount, clubMemberCreditJsonModel.creditUnlimited);
            } catch (Exception e) {
                CommonUtils.logThrowable(e);
            }
            if (clubMemberCredit != null) {
                list2.add(clubMemberCredit);
            }
        }
        return list2;
    }
}
