/*
 * Immutable, serializable holder for a resource's type string and guid, plus an in-memory
 * Serializable payload, a URL, or both, and optionally a thumbnail URL. Each constructor sets one
 * combination and leaves every field it does not take as null, so callers must check the getter
 * that matches how the object was built.
 */
package com.welvelix.photoeditor.main.business.source;

import java.io.Serializable;

public class ResourceInfo implements Serializable {
    private final String resourceType;
    private final String guid;
    private final String url;
    private final Serializable resource;
    private final String thumbUrl;

    public ResourceInfo(String resourceType, String resourceGuid, Serializable resource) {
        this.resourceType = resourceType;
        this.guid = resourceGuid;
        this.resource = resource;
        this.url = null;
        this.thumbUrl = null;
    }

    /**
     * Because String is itself Serializable, a call such as new ResourceInfo(type, guid, "x")
     * binds here rather than to the Serializable overload, since this signature is more specific;
     * pass a non-String object to store a payload.
     */
    public ResourceInfo(String resourceType, String resourceGuid, String resourceUrl) {
        this.resourceType = resourceType;
        this.guid = resourceGuid;
        this.url = resourceUrl;
        this.resource = null;
        this.thumbUrl = null;
    }

    public ResourceInfo(String resourceType, String resourceGuid, String resourceUrl, Serializable resource) {
        this.resourceType = resourceType;
        this.guid = resourceGuid;
        this.url = resourceUrl;
        this.thumbUrl = null;
        this.resource = resource;
    }

    public ResourceInfo(String resourceType, String resourceGuid, String resourceUrl, String resourceThumbUrl) {
        this.resourceType = resourceType;
        this.guid = resourceGuid;
        this.url = resourceUrl;
        this.thumbUrl = resourceThumbUrl;
        this.resource = null;
    }

    public String getGuid() {
        return guid;
    }

    public Serializable getResource() {
        return resource;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUrl() {
        return url;
    }
}
