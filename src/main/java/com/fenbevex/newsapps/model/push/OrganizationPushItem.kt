/*
 * A push settings row for one organization and whether its push is enabled.
 */
package com.fenbevex.newsapps.model.push

import com.fenbevex.newsapps.model.closings.Organization

class OrganizationPushItem(val organization: Organization, val isEnabled: Boolean) : PushItem
