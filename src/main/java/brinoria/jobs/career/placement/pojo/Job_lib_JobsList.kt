package brinoria.jobs.career.placement.pojo

/**
 * One row of a job list. view_type tells the row kind: a job (empty or "job"), a company's
 * group of jobs ("group", opened with group_ids), or a row the app adds itself ("load_more",
 * "no_network", "job_app_not_installed"). action_type tells which list the row came from.
 */
class Job_lib_JobsList {
    var view_type: String = ""
    var action_type: String = ""
    var id: String = ""
    var jobtitle: String = ""
    var employer: String = ""
    var location: String = ""
    var enddate: String = ""
    var noofvancancy: String = ""
    var group_ids: String = ""
}
