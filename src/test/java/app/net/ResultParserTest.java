/*
 * Checks that ResultParser.parseResult turns one JSON answer into a ResultModel. The obj field is
 * read as the class given, the data field as the generic type given, and top-level fields such as
 * pageSize are filled as well.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.model.ShareImageModel;
import com.zalbedex.szjy.model.TryCaculateModel;

import org.junit.Test;

import java.util.List;

public class ResultParserTest {

    @Test
    public void objAndDataAreReadAsTheGivenClassAndType() {
        String answer = "{\"message\":\"\",\"pageSize\":10,"
                + "\"data\":[{\"name\":\"空運\",\"volume_rate\":6000}],"
                + "\"obj\":{\"img_url\":\"/img/share.png\"}}";

        // The anonymous TypeToken subclass keeps the List element type at run time, which
        // List.class could not carry; the cast names the same two types so the getters return
        // typed values.
        ResultModel<List<TryCaculateModel.DataBean>, ShareImageModel.ObjBean> result =
                (ResultModel<List<TryCaculateModel.DataBean>, ShareImageModel.ObjBean>) ResultParser.parseResult(answer,
                        ShareImageModel.ObjBean.class, new TypeToken<List<TryCaculateModel.DataBean>>() {}.getType());

        assertEquals(10, result.getPageSize());
        assertEquals("/img/share.png", result.getObj().getImg_url());
        assertEquals("空運", result.getData().get(0).getName());
        // This is compared as doubles with a zero delta, so 6000 must come back exactly.
        assertEquals(6000, result.getData().get(0).getVolume_rate(), 0);
    }
}
