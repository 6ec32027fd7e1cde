// How many clients a registering coach has (the coach survey's single choice), in the order the survey lists its buttons.
package app.coach.survey.model

enum class ClientAmount(val technicalValue: String) {
    CLIENTS_0_TILL_3("0-3"),
    CLIENTS_4_TILL_10("4-10"),
    CLIENTS_11_TILL_20("11-20"),
    CLIENTS_MORE_THAN_20("20+")
}
