-- Quiz rows: a few questions and notes per subject of the home's exam tab, in the app's Bamini
-- encoding (the subject names are the ones Exams_Fragment1, Tnpsc_Gt, Tnpsc_aptittude and Tnpsc_vao
-- select on), previous-year papers, the GK notes PDFs and the current-affairs archive dates.
-- The aptitude and VAO notes and the question paper show in a page of the plain font, so their Tamil is Unicode.
-- Aptitude (jpwdha;T) has the two headings its menu reads: the first's topics have sub topics (sub_cat4),
-- the second is 'gs;spg; ghlg; Gj;jf tpdhf;fs;', the sub_cat2 its practice opens a topic without sub topics with.
INSERT INTO questions (ques_id, sub_cat1_id, sub_cat1, sub_cat2_id, sub_cat2, sub_cat3_id, sub_cat3, sub_cat4_id, sub_cat4, sub_cat5_id, sub_cat5,
  ques_type, ques, opt1, opt2, opt3, opt4, ans, ans_pos, explanation) VALUES
 (101, '1', 'nghJj; jkpo;;', '1', ',yf;fzk;', '1', 'vOj;Jf;fs;', '1', 'capnuOj;Jf;fs;', '0', '0', 'text', 'jkpo; vOj;Jf;fspy; capnuOj;Jf;fs; vj;jid?', '10', '12', '18', '30', 'B', '2', ''),
 (102, '1', 'nghJj; jkpo;;', '1', ',yf;fzk;', '1', 'vOj;Jf;fs;', '2', 'nka;naOj;Jf;fs;', '0', '0', 'text', 'nka;naOj;Jf;fs; vj;jid?', '12', '18', '216', '247', 'B', '2', ''),
 (103, '1', 'nghJj; jkpo;;', '2', 'gs;spg; ghlg; Gj;jf tpdhf;fs;', '1', 'ghujpahH', '0', '0', '0', '0', 'text', 'ghujpahH gpwe;j Cu;', 'kJiu', 'vl;ilag;Guk;', 'fhtpup', 'itif', 'B', '2', ''),
 (104, '1', 'nghJj; jkpo;;', '2', 'gs;spg; ghlg; Gj;jf tpdhf;fs;', '1', 'ghujpahH', '0', '0', '0', '0', 'text', 'ghujpahH gpwe;j Mz;L', '1882', '1891', '1901', '1921', 'A', '1', ''),
 (201, '2', 'nghJ mwpT', '1', 'ghlj;jpl;l tpdhf;fs;', '1', 'gz;ila ,e;jpah', '0', '0', '0', '0', 'text', ',e;jpahtpd; jiyefuk; vJ?', 'Kk;ig', 'nrd;id', 'GJ jpy;yp', 'nfhy;fj;jh', 'C', '3', ''),
 (202, '2', 'nghJ mwpT', '1', 'ghlj;jpl;l tpdhf;fs;', '2', 'Gtpapay;', '1', 'MWfs;', '0', '0', 'text', 'jkpo;ehl;bd; kpf ePskhd MW vJ?', 'fhtpup', 'itif', 'jhkpuguzp', 'ghyhW', 'A', '1', ''),
 (203, '2', 'nghJ mwpT', '1', 'ghlj;jpl;l tpdhf;fs;', '2', 'Gtpapay;', '2', 'kiyfs;', '0', '0', 'text', 'Nkw;Fj; njhlHr;rp kiyapd; caukhd rpfuk; vJ?', 'MidKb', 'njhl;lngl;lh', 'vtnu];l;', 'kNfe;jpufpup', 'A', '1', ''),
 (204, '2', 'nghJ mwpT', '2', 'gs;spg; ghlg; Gj;jf tpdhf;fs;', '3', 'mwptpay;', '0', '0', '0', '0', 'text', 'ePH nfhjpf;Fk; ntg;gepiy vj;jid bfpup nry;rpa];?', '50', '90', '100', '120', 'C', '3', ''),
 (301, '3', 'jpwdha;T', '1', 'fzf;F', '1', 'rjtPjk;', '1', 'epiy 1', '0', '0', 'text', '200 ,y; 25 rjtPjk; vt;tsT?', '25', '40', '50', '75', 'C', '3', ''),
 (302, '3', 'jpwdha;T', '1', 'fzf;F', '1', 'rjtPjk;', '2', 'epiy 2', '0', '0', 'text', '350 ,y; 10 rjtPjk; vt;tsT?', '35', '3.5', '350', '30', 'A', '1', ''),
 (303, '3', 'jpwdha;T', '2', 'gs;spg; ghlg; Gj;jf tpdhf;fs;', '1', 'vz; njhlH', '0', '0', '0', '0', 'text', '2 4 8 16 - mLj;j vz; vJ?', '24', '32', '30', '20', 'B', '2', ''),
 (401, '4', 'tp.V.X', '1', 'tUtha; fpuhk mYtyH', '1', 'gzpfs;', '0', '0', '0', '0', 'text', 'epyk; - 1 n`f;NlH vj;jid Vf;fH?', '1.5', '2.47', '3', '4', 'B', '2', ''),
 (402, '4', 'tp.V.X', '1', 'tUtha; fpuhk mYtyH', '1', 'gzpfs;', '0', '0', '0', '0', 'text', '1 Vf;fH vj;jid nrd;l;?', '10', '50', '100', '1000', 'C', '3', '');
INSERT INTO notes (notes_id, sub_cat1, sub_cat2_id, sub_cat2, sub_cat3_id, sub_cat3, sub_cat4_id, sub_cat4, content) VALUES
 (101, 'nghJj; jkpo;;', '1', ',yf;fzk;', '1', 'vOj;Jf;fs;', '1', 'capnuOj;Jf;fs;', '<p>உயிரெழுத்துக்கள் 12</p>'),
 (102, 'nghJj; jkpo;;', '1', ',yf;fzk;', '1', 'vOj;Jf;fs;', '2', 'nka;naOj;Jf;fs;', '<p>மெய்யெழுத்துக்கள் 18</p>'),
 (301, 'jpwdha;T', '1', 'fzf;F', '1', 'rjtPjk;', '0', '0', '<p>Aptitude notes: கணக்கு</p>'),
 (401, 'tp.V.X', '1', 'tUtha; fpuhk mYtyH', '1', 'gzpfs;', '0', '0', '<p>VAO notes: பணிகள்</p>');
INSERT INTO ques_paper (id, sub_cat1_id, sub_cat1, ques_pap_name, content) VALUES
 (1, '1', 'nghJj; jkpo;', 'khjpup tpdhj;jhs; 1', '<p>1. உயிரெழுத்துக்கள் எத்தனை?</p>');
INSERT INTO previous_questions (ques_id, year, cat, group_name, type, ques, opt1, opt2, opt3, opt4, ans, ans_pos) VALUES
 (1, '2019', 'GT', 'Group 4', 'text', 'jkpo; vOj;Jf;fspy; capnuOj;Jf;fs; vj;jid?', '10', '12', '18', '30', 'B', '2'),
 (2, '2019', 'GT', 'Group 4', 'text', 'nka;naOj;Jf;fs; vj;jid?', '12', '18', '216', '247', 'B', '2'),
 (3, '2019', 'GK', 'Group 4', 'text', ',e;jpahtpd; jiyefuk; vJ?', 'Kk;ig', 'nrd;id', 'GJ jpy;yp', 'nfhy;fj;jh', 'C', '3');
INSERT INTO pdfzipfiles (id, type, exam_name_id, exam_name, actual_file_name, file_type, file_size, file_size_in_bytes, link) VALUES
 (1, 'gknotes', '1', 'rpe;J ehfupfk;', 'indus.pdf', '.pdf', '1 KB', '1000', 'http://app-server.example/materials/indus.pdf');

CREATE TABLE archivesdate (id INTEGER PRIMARY KEY, years TEXT, mounths TEXT, comparedate TEXT, dates TEXT);
INSERT INTO archivesdate (id, years, mounths, comparedate, dates) VALUES
 (1, '2025', 'December 2025', '2025-12-01', '2025-12-01'),
 (2, '2025', 'December 2025', '2025-12-02', '2025-12-02'),
 (3, '2026', 'January 2026', '2026-01-05', '2026-01-05');
