// Stand-in for the ad SDK's TemplateInfo model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

public class TemplateInfo extends TemplateData {
}
