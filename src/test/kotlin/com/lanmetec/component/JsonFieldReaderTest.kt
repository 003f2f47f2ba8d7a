package com.lanmetec.component

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonFieldReaderTest {
    private val json = JsonFieldReader.parse(
        """{"name":"烤肉","none":null,"num":5,"children":["生肉",1,null,{"k":"v"}],"obj":{"k":"v"}}"""
    )

    @Test
    fun unparsableTextGivesAnEmptyObject() {
        assertEquals(0, JsonFieldReader.parse("not json").length())
        assertEquals(0, JsonFieldReader.parse("[1]").length())
        assertEquals(0, JsonFieldReader.parse("").length())
    }

    @Test
    fun missingOrNullGivesTheDefault() {
        assertEquals("d", JsonFieldReader.getString(json, "missing", "d"))
        assertEquals("d", JsonFieldReader.getString(json, "none", "d"))
        assertEquals("d", JsonFieldReader.getString(null, "name", "d"))
        assertEquals("d", json.readString("none", "d"))
        assertEquals(0, JsonFieldReader.getList<String>(json, "missing").size)
        assertEquals(0, JsonFieldReader.getObject(json, "none").length())
    }

    @Test
    fun wrongTypes() {
        // A present value reads as its text: the recipe filter matches against the children's text.
        assertEquals("5", JsonFieldReader.getString(json, "num", ""))
        assertEquals("""["生肉",1,null,{"k":"v"}]""", JsonFieldReader.getString(json, "children", ""))
        // An array or object where there is none gives an empty one.
        assertEquals(0, JsonFieldReader.getArray(json, "name").length())
        assertEquals(0, JsonFieldReader.getObject(json, "children").length())
        assertEquals(0, JsonFieldReader.getList<String>(json, "obj").size)
        assertEquals(0, JsonFieldReader.getObject(JsonFieldReader.getArray(json, "children"), 9).length())
        // Items of another type are left out of a list.
        assertEquals(listOf("生肉"), JsonFieldReader.getList<String>(json, "children"))
        assertEquals(listOf("v"), json.readObjectList("children").map { it.getString("k") })
    }
}
