/*
 * Holds the visitor's details and the chat deployment IDs; reading any lateinit ID before it is
 * assigned throws, whereas the name fields default to empty.
 */
package com.drateza.livechat

class LiveChatConfiguration {
    var firstName = ""
    var lastName = ""
    var email = ""
    var urlContactSupport = ""
    lateinit var organisationId: String
    lateinit var deploymentId: String
    lateinit var buttonId: String
    lateinit var baseUrl: String
}
