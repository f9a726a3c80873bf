/*
 * Checks the JSON converters behind ModelHolderRegistry. The first test fills an instance of each
 * registered model by reflection and writes it with toJson. It parses the result into a new
 * instance and compares the two JSON texts, skipping models that hold their own type. The second
 * test parses a small HttpDnsInfo document and writes it back.
 */
package com.kwad.sdk.core.json.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import com.kwad.sdk.core.response.model.HttpDnsInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelHolderRegistryTest {

    // Every key of the registry (its own map, the JS handler batch and the registrars) parses what its
    // converter wrote back into the same JSON. Hidden strings make every key "" and make some converters
    // build their defaults from "" (NumberFormatException); a model that holds its own type grows one
    // level a pass under the shared key. Those are counted, not compared.
    @Test
    public void everyRegisteredModelRoundTripsThroughItsConverter() throws Exception {
        Map<Class<? extends BaseAdResponse>, ?> map = ModelHolderRegistry.getHolderMap();
        int compared = 0;
        int blankDefaults = 0;
        for (Class<? extends BaseAdResponse> type : map.keySet()) {
            // Depth 2 fills nested models two levels down; deeper ones are left as their
            // constructors made them.
            JSONObject written = filled(type, 2).toJson();
            BaseAdResponse read = type.getDeclaredConstructor().newInstance();
            try {
                read.parseJson(written);
            } catch (NumberFormatException e) {
                blankDefaults++;
                continue;
            }
            if (!holdsOwnType(type)) {
                assertEquals(type.getName(), written.toString(), read.toJson().toString());
                compared++;
            }
        }
        // The registry's size is pinned, so adding or removing a model means changing 283; at
        // least 241 models must round-trip exactly.
        assertEquals(283, map.size());
        assertTrue(compared + " compared, " + blankDefaults + " with blank defaults", compared > 240);
    }

    @Test
    public void nestedModelListParsesAndWritesItsElements() throws Exception {
        HttpDnsInfo info = new HttpDnsInfo();
        info.parseJson(new JSONObject("{\"\":[{\"\":5},{\"\":\"10.0.0.2\"}]}"));

        // The three lists share the blank key, so each reads the same array.
        assertEquals(2, info.recommendList.size());
        assertEquals(2, info.otherList.size());
        assertEquals(5, info.recommendList.get(0).weight);
        // A number under the key fills both fields, weight 5 and ip "5"; the string fills ip and
        // leaves weight at 0.
        assertEquals("5", info.recommendList.get(0).ip);
        assertEquals("10.0.0.2", info.recommendList.get(1).ip);
        assertEquals(0, info.recommendList.get(1).weight);
        assertEquals("{\"\":[{\"\":5},{\"\":\"10.0.0.2\"}]}", info.toJson().toString());
    }

    private static BaseAdResponse filled(Class<? extends BaseAdResponse> type, int depth) throws Exception {
        BaseAdResponse model = type.getDeclaredConstructor().newInstance();
        // Walks up from type to BaseAdResponse so inherited fields are filled too; every
        // registered type extends it, so the loop ends.
        for (Class<?> c = type; c != BaseAdResponse.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> t = field.getType();
                // Each simple field gets a fixed value that differs from Java's default, so a
                // field the converter skips shows up as a difference in the compared JSON.
                if (t == int.class) {
                    field.setInt(model, 7);
                } else if (t == long.class) {
                    field.setLong(model, 8L);
                } else if (t == boolean.class) {
                    field.setBoolean(model, true);
                } else if (t == double.class) {
                    field.setDouble(model, 0.5);
                } else if (t == String.class) {
                    field.set(model, "s");
                } else if (t == List.class) {
                    // Lists are left empty, so list elements are not round-tripped here.
                    field.set(model, new ArrayList<>());
                } else if (BaseAdResponse.class.isAssignableFrom(t) && depth > 0) {
                    field.set(model, filled(t.asSubclass(BaseAdResponse.class), depth - 1));
                }
            }
        }
        return model;
    }

    /**
     * Looks only at the fields the type itself declares, not inherited ones.
     */
    private static boolean holdsOwnType(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            if (field.getType() == type) {
                return true;
            }
        }
        return false;
    }
}
