/*
 * Builds a ResultModel from a model instance or from JSON text, then optionally retypes its obj
 * field to cls and its data field to type. Each retyping serializes the current value back to JSON
 * with GsonUtils and parses it again. The same model instance is returned.
 */
package app.net;

import com.zalbedex.szjy.data.model.ResultModel;

import app.util.GsonUtils;

import java.lang.reflect.Type;

public class ResultParser {
    public static <T> Object parseResult(Object obj, Class<T> cls, Type type) {
        ResultModel resultModel;
        if (obj instanceof ResultModel) {
            resultModel = (ResultModel) obj;
        } else {
            resultModel = GsonUtils.fromJson(obj.toString(), ResultModel.class);
        }
        if (cls != null) {
            parseObj(resultModel, cls);
        }
        if (type != null) {
            parseData(resultModel, type);
        }
        return resultModel;
    }

    private static <T> void parseData(ResultModel resultModel, Type type) {
        // A null data field is left unchanged; only non-null data goes through the JSON round
        // trip.
        if (resultModel.getData() != null) {
            resultModel.setData(GsonUtils.fromJsonList(GsonUtils.toJson(resultModel.getData()), type));
        }
    }

    private static <T> void parseObj(ResultModel resultModel, Class<T> cls) {
        // A null obj field is left unchanged; only a non-null obj is serialized and parsed as cls.
        if (resultModel.getObj() != null) {
            resultModel.setObj(GsonUtils.fromJson(GsonUtils.toJson(resultModel.getObj()), cls));
        }
    }
}
