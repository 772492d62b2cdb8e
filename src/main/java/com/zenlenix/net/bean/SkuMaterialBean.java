package com.zenlenix.net.bean;

/**
 * Element type of SkuBean.skuMaterialList. The block below keeps its sample JSON shape.
 */
public class SkuMaterialBean {

    /*  "dateCreated": 0,
              "id": 0,
              "lastUpdated": 0,
              "materialId": 0,
              "materialName": "string",
              "skuId": 0,
              "status": "string"*/

    public int id;
    public int materialId;
    public int skuId;
    public String materialName; //": "string",
    public long dateCreated;
    public long lastUpdated;
    public String status;
}
