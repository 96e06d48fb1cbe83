// Stand-in for MaildroidX's MaildroidXType (not served here): the text subtype of the body.
package co.nedim.maildroidx

enum class MaildroidXType(val subtype: String) {
    HTML("html")
}
