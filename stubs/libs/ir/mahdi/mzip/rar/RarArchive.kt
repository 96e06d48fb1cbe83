// Stand-in for Mzip's RarArchive (not served here): the app only creates one.
package ir.mahdi.mzip.rar

class RarArchive
