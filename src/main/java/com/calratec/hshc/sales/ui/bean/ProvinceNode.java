/*
 * Holds a four-level tree of plain data nodes. Each level carries an id, name, code and value,
 * plus a list of nodes from the level below. The innermost street level has no list, so any walk
 * ends after four steps. No class has logic or a constructor of its own, so every field stays zero
 * or null until a setter or a deserializer fills it. Callers must therefore check each children
 * list for null before walking it.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.List;

// Four-level option tree (channel, store and option trees).
public class ProvinceNode {
    /**
     * Primitive long, so a node whose id was never set reads as 0 rather than null.
     */
    private long id;
    private String name;
    private String code;
    private String value;
    /**
     * The getter returns this same list object, not a copy, so edits made through it change the
     * tree.
     */
    private List<CityNode> children;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public List<CityNode> getChildren() { return children; }
    public void setChildren(List<CityNode> children) { this.children = children; }

    public static class CityNode {
        private long id;
        private String name;
        private String code;
        private String value;
        /**
         * District children of this city; null until set, because no constructor fills it.
         */
        private List<DistrictNode> children;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public List<DistrictNode> getChildren() { return children; }
        public void setChildren(List<DistrictNode> children) { this.children = children; }

        public static class DistrictNode {
            private long id;
            private String name;
            private String code;
            private String value;
            /**
             * Street children of this district; this is the last level that holds a list.
             */
            private List<StreetNode> children;

            public long getId() { return id; }
            public void setId(long id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getCode() { return code; }
            public void setCode(String code) { this.code = code; }
            public String getValue() { return value; }
            public void setValue(String value) { this.value = value; }
            public List<StreetNode> getChildren() { return children; }
            public void setChildren(List<StreetNode> children) { this.children = children; }

            /**
             * Leaf level: it has the same four fields as the levels above but no children, which
             * ends the tree.
             */
            public static class StreetNode {
                private long id;
                private String name;
                private String code;
                private String value;

                public long getId() { return id; }
                public void setId(long id) { this.id = id; }
                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
                public String getCode() { return code; }
                public void setCode(String code) { this.code = code; }
                public String getValue() { return value; }
                public void setValue(String value) { this.value = value; }
            }
        }
    }
}
